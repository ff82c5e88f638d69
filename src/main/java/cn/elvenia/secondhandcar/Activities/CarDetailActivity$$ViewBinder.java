/*
 * Connects CarDetailActivity's view fields to views in the inflated layout and wires the back
 * button, for use through ButterKnife. bind looks up each id with findRequiredView, casts it to
 * the field's declared type and assigns it to the target. It then attaches a debounced click
 * listener to nav_back that calls onBackClick. unbind nulls the same twelve fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

/**
 * Fields and onBackClick are reached directly on the target, so they must stay non-private and
 * this class must stay in the activity's package.
 */
public class CarDetailActivity$$ViewBinder<T extends CarDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; the description string is the text ButterKnife
        // puts in the exception it throws when an id is missing from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mCircleBar'");
        target.mCircleBar = finder.castView(view, R.id.progress_bar, "field 'mCircleBar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite'");
        target.ivFavorite = finder.castView(view, R.id.iv_favorite, "field 'ivFavorite'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.tv_btn_left, "field 'tvBtnLeft'");
        target.tvBtnLeft = finder.castView(view, R.id.tv_btn_left, "field 'tvBtnLeft'");
        view = finder.findRequiredView(source, R.id.tv_btn_right, "field 'tvBtnRight'");
        target.tvBtnRight = finder.castView(view, R.id.tv_btn_right, "field 'tvBtnRight'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mBottomParent'");
        // The four bottom-bar containers are declared as plain View, so they are assigned without
        // a cast.
        target.mBottomParent = view;
        view = finder.findRequiredView(source, R.id.ll_normal_bottom, "field 'llNormalBottom'");
        target.llNormalBottom = view;
        view = finder.findRequiredView(source, R.id.ll_finance_bottom, "field 'llFinanceBottom'");
        target.llFinanceBottom = view;
        view = finder.findRequiredView(source, R.id.ll_already_buy_finance_bottom, "field 'llAlreadyBuyFinanceBottom'");
        target.llAlreadyBuyFinanceBottom = view;
        view = finder.findRequiredView(source, R.id.tv_btn_finance_left, "field 'tvBtnFinanceLeft'");
        target.tvBtnFinanceLeft = finder.castView(view, R.id.tv_btn_finance_left, "field 'tvBtnFinanceLeft'");
        view = finder.findRequiredView(source, R.id.tv_btn_finance_right, "field 'tvBtnFinanceRight'");
        target.tvBtnFinanceRight = finder.castView(view, R.id.tv_btn_finance_right, "field 'tvBtnFinanceRight'");
        view = finder.findRequiredView(source, R.id.nav_back, "method 'onBackClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing drops the activity's references to the views; the listener set on nav_back in
        // bind is not removed here.
        target.mCircleBar = null;
        target.tvTitle = null;
        target.ivFavorite = null;
        target.ivShare = null;
        target.tvBtnLeft = null;
        target.tvBtnRight = null;
        target.mBottomParent = null;
        target.llNormalBottom = null;
        target.llFinanceBottom = null;
        target.llAlreadyBuyFinanceBottom = null;
        target.tvBtnFinanceLeft = null;
        target.tvBtnFinanceRight = null;
    }
}
