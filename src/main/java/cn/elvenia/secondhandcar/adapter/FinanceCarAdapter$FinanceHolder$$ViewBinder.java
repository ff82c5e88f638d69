/*
 * Fills the view fields of a FinanceCarAdapter.FinanceHolder from an inflated row, and clears them
 * again. The holder's constructor calls ButterKnife.bind, which finds this class by its name and
 * calls bind with the row view as source; unbind is the matching step for ButterKnife.unbind. It
 * writes the holder's package-private fields directly, so it has to stay in the holder's package.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class FinanceCarAdapter$FinanceHolder$$ViewBinder<T extends FinanceCarAdapter.FinanceHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each of the thirteen fields is set in two steps: findRequiredView looks the id up under
     * source, then castView turns the result into the field's declared type. A missing id or a
     * view of the wrong type makes the library throw, with the quoted field description in its
     * message, so item_finance_car must contain every id below.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, cn.elvenia.ustcar.R.id.iv_car_pic, "field 'ivCarPic'");
        target.ivCarPic = finder.castView(view, cn.elvenia.ustcar.R.id.iv_car_pic, "field 'ivCarPic'");
        view = finder.findRequiredView(source, cn.elvenia.ustcar.R.id.img_today_tip, "field 'imgTodayTip'");
        target.imgTodayTip = finder.castView(view, cn.elvenia.ustcar.R.id.img_today_tip, "field 'imgTodayTip'");
        view = finder.findRequiredView(source, cn.elvenia.ustcar.R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, cn.elvenia.ustcar.R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, cn.elvenia.ustcar.R.id.tv_car_name, "field 'tvCarName'");
        target.tvCarName = finder.castView(view, cn.elvenia.ustcar.R.id.tv_car_name, "field 'tvCarName'");
        view = finder.findRequiredView(source, cn.elvenia.ustcar.R.id.tv_time_and_trip, "field 'tvTimeAndTrip'");
        target.tvTimeAndTrip = finder.castView(view, cn.elvenia.ustcar.R.id.tv_time_and_trip, "field 'tvTimeAndTrip'");
        view = finder.findRequiredView(source, cn.elvenia.ustcar.R.id.tv_down_payment, "field 'tvDownPayment'");
        target.tvDownPayment = finder.castView(view, cn.elvenia.ustcar.R.id.tv_down_payment, "field 'tvDownPayment'");
        view = finder.findRequiredView(source, cn.elvenia.ustcar.R.id.tv_month_payment, "field 'tvMonthPayment'");
        target.tvMonthPayment = finder.castView(view, cn.elvenia.ustcar.R.id.tv_month_payment, "field 'tvMonthPayment'");
        view = finder.findRequiredView(source, cn.elvenia.ustcar.R.id.btnEdit, "field 'btnEdit'");
        target.btnEdit = finder.castView(view, cn.elvenia.ustcar.R.id.btnEdit, "field 'btnEdit'");
        view = finder.findRequiredView(source, cn.elvenia.ustcar.R.id.btnDelete, "field 'btnDelete'");
        target.btnDelete = finder.castView(view, cn.elvenia.ustcar.R.id.btnDelete, "field 'btnDelete'");
        // The lookup uses the swipeMenu id but fills the swipeMenuLayout field, and the
        // description names the field, so error messages point at the Java side.
        view = finder.findRequiredView(source, cn.elvenia.ustcar.R.id.swipeMenu, "field 'swipeMenuLayout'");
        target.swipeMenuLayout = finder.castView(view, cn.elvenia.ustcar.R.id.swipeMenu, "field 'swipeMenuLayout'");
        view = finder.findRequiredView(source, cn.elvenia.ustcar.R.id.ll_car_content, "field 'llCarContent'");
        target.llCarContent = finder.castView(view, cn.elvenia.ustcar.R.id.ll_car_content, "field 'llCarContent'");
        view = finder.findRequiredView(source, cn.elvenia.ustcar.R.id.tv_quasi_new_car, "field 'tvQuasiNewCar'");
        target.tvQuasiNewCar = finder.castView(view, cn.elvenia.ustcar.R.id.tv_quasi_new_car, "field 'tvQuasiNewCar'");
        view = finder.findRequiredView(source, cn.elvenia.ustcar.R.id.tv_tip_car_detail, "field 'tvTipCarDetail'");
        target.tvTipCarDetail = finder.castView(view, cn.elvenia.ustcar.R.id.tv_tip_car_detail, "field 'tvTipCarDetail'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference lets the row views be freed while the holder object lives on;
        // any later read of these fields in the adapter would hit a NullPointerException.
        target.ivCarPic = null;
        target.imgTodayTip = null;
        target.tvPrice = null;
        target.tvCarName = null;
        target.tvTimeAndTrip = null;
        target.tvDownPayment = null;
        target.tvMonthPayment = null;
        target.btnEdit = null;
        target.btnDelete = null;
        target.swipeMenuLayout = null;
        target.llCarContent = null;
        target.tvQuasiNewCar = null;
        target.tvTipCarDetail = null;
    }
}
