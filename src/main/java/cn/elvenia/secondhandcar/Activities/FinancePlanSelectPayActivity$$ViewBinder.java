/*
 * Binds the activity's view fields to views found under a source, for a target declared as this
 * activity or a subclass. bind looks up 28 views by id and casts each one to the type of its
 * field. It also attaches click listeners to the back button and the two pay buttons, and all
 * three listeners forward to the activity's single onViewClicked. unbind sets the same 28 fields
 * back to null. bind must run after the layout is in place, because every lookup here is required
 * and a missing id stops binding at that view.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class FinancePlanSelectPayActivity$$ViewBinder<T extends FinancePlanSelectPayActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder,  final T target, Object source) {
        // Reused for the three views that get a listener, because each of those needs both the
        // field assignment and setOnClickListener on the same found view.
        View view;
        // 找view并添加OnClickListener
        view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
        // 接收找到的view
        target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");

        // 设置监听器 
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged, and onViewClicked picks its branch by
                // switching on the view's id.
                target.onViewClicked(p0);
            }
        });

        // Fields without a click handler are looked up and cast in one expression, so no local
        // variable is needed. The id and the description are repeated so that either step can name
        // the field if it fails.
        target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.ivCarPic = finder.castView(finder.findRequiredView(source, R.id.iv_car_pic, "field 'ivCarPic'"), R.id.iv_car_pic, "field 'ivCarPic'");
        target.imgTodayTip = finder.castView(finder.findRequiredView(source, R.id.img_today_tip, "field 'imgTodayTip'"), R.id.img_today_tip, "field 'imgTodayTip'");
        target.tvQuasiNewCar = finder.castView(finder.findRequiredView(source, R.id.tv_quasi_new_car, "field 'tvQuasiNewCar'"), R.id.tv_quasi_new_car, "field 'tvQuasiNewCar'");
        target.tvCarName = finder.castView(finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'"), R.id.tv_car_name, "field 'tvCarName'");
        target.tvTimeAndTrip = finder.castView(finder.findRequiredView(source, R.id.tv_time_and_trip, "field 'tvTimeAndTrip'"), R.id.tv_time_and_trip, "field 'tvTimeAndTrip'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvDownPayment = finder.castView(finder.findRequiredView(source, R.id.tv_down_payment, "field 'tvDownPayment'"), R.id.tv_down_payment, "field 'tvDownPayment'");
        target.tvMonthPayment = finder.castView(finder.findRequiredView(source, R.id.tv_month_payment, "field 'tvMonthPayment'"), R.id.tv_month_payment, "field 'tvMonthPayment'");
        target.llCarContent = finder.castView(finder.findRequiredView(source, R.id.ll_car_content, "field 'llCarContent'"), R.id.ll_car_content, "field 'llCarContent'");
        // These three views are required like all the others. If the layout lacks any of them,
        // binding fails even though the activity does not change them in setupView or initView.
        target.btnEdit = finder.castView(finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'"), R.id.btnEdit, "field 'btnEdit'");
        target.btnDelete = finder.castView(finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'"), R.id.btnDelete, "field 'btnDelete'");
        target.swipeMenu = finder.castView(finder.findRequiredView(source, R.id.swipeMenu, "field 'swipeMenu'"), R.id.swipeMenu, "field 'swipeMenu'");
        target.tvTextTipShow = finder.castView(finder.findRequiredView(source, R.id.tv_text_tip_show, "field 'tvTextTipShow'"), R.id.tv_text_tip_show, "field 'tvTextTipShow'");
        target.tvRefresh = finder.castView(finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'"), R.id.tv_refresh, "field 'tvRefresh'");
        target.rlTenPayments = finder.castView(finder.findRequiredView(source, R.id.rl_ten_payments, "field 'rlTenPayments'"), R.id.rl_ten_payments, "field 'rlTenPayments'");
        target.tvFinanceDownPay = finder.castView(finder.findRequiredView(source, R.id.tv_finance_down_pay, "field 'tvFinanceDownPay'"), R.id.tv_finance_down_pay, "field 'tvFinanceDownPay'");
        target.tvFinanceMonthPay = finder.castView(finder.findRequiredView(source, R.id.tv_finance_month_pay, "field 'tvFinanceMonthPay'"), R.id.tv_finance_month_pay, "field 'tvFinanceMonthPay'");
        target.tvFinanceMonthPayNumber = finder.castView(finder.findRequiredView(source, R.id.tv_finance_month_pay_number, "field 'tvFinanceMonthPayNumber'"), R.id.tv_finance_month_pay_number, "field 'tvFinanceMonthPayNumber'");
        target.flLabelContent = finder.castView(finder.findRequiredView(source, R.id.fl_label_content, "field 'flLabelContent'"), R.id.fl_label_content, "field 'flLabelContent'");
        target.tvMonthPayFlag = finder.castView(finder.findRequiredView(source, R.id.tv_month_pay_flag, "field 'tvMonthPayFlag'"), R.id.tv_month_pay_flag, "field 'tvMonthPayFlag'");
        target.tvMonthPayFlag2 = finder.castView(finder.findRequiredView(source, R.id.tv_month_pay_flag_2, "field 'tvMonthPayFlag2'"), R.id.tv_month_pay_flag_2, "field 'tvMonthPayFlag2'");
        target.tvFinanceRemainPrice = finder.castView(finder.findRequiredView(source, R.id.tv_finance_remain_price, "field 'tvFinanceRemainPrice'"), R.id.tv_finance_remain_price, "field 'tvFinanceRemainPrice'");
        target.tvFinanceRemainTip = finder.castView(finder.findRequiredView(source, R.id.tv_finance_remain_tip, "field 'tvFinanceRemainTip'"), R.id.tv_finance_remain_tip, "field 'tvFinanceRemainTip'");
        // Last of the plain fields; the two pay buttons below also need listeners, so they go back
        // to the found-then-cast pattern with the shared local.
        target.tvFirstPrice = finder.castView(finder.findRequiredView(source, R.id.tv_first_price, "field 'tvFirstPrice'"), R.id.tv_first_price, "field 'tvFirstPrice'");
        // 找view并添加OnClickListener
        view = finder.findRequiredView(source, R.id.btn_under_line, "field 'btnUnderLine' and method 'onViewClicked'");
        // 接收找到的view
        target.btnUnderLine = finder.castView(view, R.id.btn_under_line, "field 'btnUnderLine'");

        // 设置监听器 
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 找view并添加OnClickListener
        view = finder.findRequiredView(source, R.id.btn_on_line, "field 'btnOnLine' and method 'onViewClicked'");
        // 接收找到的view
        target.btnOnLine = finder.castView(view, R.id.btn_on_line, "field 'btnOnLine'");

        // 设置监听器 
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.navBack = null;
        target.tvToolbarTitle = null;
        target.ivCarPic = null;
        target.imgTodayTip = null;
        target.tvQuasiNewCar = null;
        target.tvCarName = null;
        target.tvTimeAndTrip = null;
        target.tvPrice = null;
        target.tvDownPayment = null;
        target.tvMonthPayment = null;
        target.llCarContent = null;
        target.btnEdit = null;
        target.btnDelete = null;
        target.swipeMenu = null;
        target.tvTextTipShow = null;
        target.tvRefresh = null;
        target.rlTenPayments = null;
        target.tvFinanceDownPay = null;
        target.tvFinanceMonthPay = null;
        target.tvFinanceMonthPayNumber = null;
        target.flLabelContent = null;
        target.tvMonthPayFlag = null;
        target.tvMonthPayFlag2 = null;
        target.tvFinanceRemainPrice = null;
        target.tvFinanceRemainTip = null;
        target.tvFirstPrice = null;
        target.btnUnderLine = null;
        target.btnOnLine = null;
    }
}
