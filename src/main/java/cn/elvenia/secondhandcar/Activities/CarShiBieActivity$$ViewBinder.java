/*
 * Wires the views of CarShiBieActivity's layout into its fields and clears them again. bind looks
 * up each required view by id in the given source, casts it to the field's type and stores it on
 * the target. The back arrow, the right-hand toolbar text, the VIN photo icon, the confirm button
 * and the history row also get a click listener that forwards to the target's single onViewClicked
 * handler. unbind nulls the same fourteen fields that bind filled.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CarShiBieActivity$$ViewBinder<T extends CarShiBieActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The found view is kept in the local view so that the click listener below is attached to
        // exactly the view just stored in the field.
        view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
        target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a quick double tap reaches onViewClicked once; that handler tells the
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click binding are found and cast in one expression; only the five
        // clickable views need the temporary local.
        target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
        target.sdvBg = finder.castView(finder.findRequiredView(source, R.id.sdv_bg, "field 'sdvBg'"), R.id.sdv_bg, "field 'sdvBg'");
        target.barginPrice = finder.castView(finder.findRequiredView(source, R.id.bargin_price, "field 'barginPrice'"), R.id.bargin_price, "field 'barginPrice'");
        target.inputCount = finder.castView(finder.findRequiredView(source, R.id.input_count, "field 'inputCount'"), R.id.input_count, "field 'inputCount'");
        view = finder.findRequiredView(source, R.id.img_vin_take_photo, "field 'imgVinTakePhoto' and method 'onViewClicked'");
        target.imgVinTakePhoto = finder.castView(view, R.id.img_vin_take_photo, "field 'imgVinTakePhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'onViewClicked'");
        target.buttonConfirm = finder.castView(view, R.id.button_confirm, "field 'buttonConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGoXieyi = finder.castView(finder.findRequiredView(source, R.id.tv_go_xieyi, "field 'tvGoXieyi'"), R.id.tv_go_xieyi, "field 'tvGoXieyi'");
        target.tvHistory = finder.castView(finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'"), R.id.tv_history, "field 'tvHistory'");
        view = finder.findRequiredView(source, R.id.ll_go_history, "field 'llGoHistory' and method 'onViewClicked'");
        target.llGoHistory = finder.castView(view, R.id.ll_go_history, "field 'llGoHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcyHisotry = finder.castView(finder.findRequiredView(source, R.id.rcy_hisotry, "field 'rcyHisotry'"), R.id.rcy_hisotry, "field 'rcyHisotry'");
        target.cbXieyi = finder.castView(finder.findRequiredView(source, R.id.cb_xieyi, "field 'cbXieyi'"), R.id.cb_xieyi, "field 'cbXieyi'");
    }

    @Override
    public void unbind(T target) {
        target.navBack = null;
        target.tvToolbarTitle = null;
        target.tvRight = null;
        target.imgRight = null;
        target.sdvBg = null;
        target.barginPrice = null;
        target.inputCount = null;
        target.imgVinTakePhoto = null;
        target.buttonConfirm = null;
        target.tvGoXieyi = null;
        target.tvHistory = null;
        target.llGoHistory = null;
        target.rcyHisotry = null;
        target.cbXieyi = null;
    }
}
