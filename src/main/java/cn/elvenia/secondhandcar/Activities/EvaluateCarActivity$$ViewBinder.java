/*
 * Binds EvaluateCarActivity's view fields to the views of its layout and routes clicks on that
 * screen back to the activity. bind looks up each id in source through finder, casts the view into
 * the matching field, and gives nine ids a DebouncingOnClickListener that forwards to
 * target.onViewClicked. onViewClicked then picks the action by view id. unbind sets all nineteen
 * bound fields back to null, so any code that still holds the activity after unbinding sees null
 * views rather than the old ones.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

/**
 * 评车页面
 */

public class EvaluateCarActivity$$ViewBinder<T extends EvaluateCarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is stored in its field or given
        // its listener before the next lookup overwrites it.
        View view;
        // findRequiredView fails when the id is absent from source. The quoted description, which
        // names the field, is what appears in that failure, so a layout missing any of these ids
        // stops binding at that point.
        view = finder.findRequiredView(source, R.id.edt_brand, "field 'edtBrand'");
        target.edtBrand = finder.castView(view, R.id.edt_brand, "field 'edtBrand'");
        view = finder.findRequiredView(source, R.id.ll_brand, "field 'llBrand' and method 'onViewClicked'");
        target.llBrand = finder.castView(view, R.id.ll_brand, "field 'llBrand'");
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled, so a fast double tap on a row opens one picker rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every click handler forwards to the same onViewClicked. The activity's switch on
                // clickedView.getId() decides the action, so adding a clickable id needs a case
                // there as well as a listener here.
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_first_shangpai, "field 'edtFirstShangpai'");
        target.edtFirstShangpai = finder.castView(view, R.id.edt_first_shangpai, "field 'edtFirstShangpai'");
        view = finder.findRequiredView(source, R.id.ll_first_shangpai, "field 'llFirstShangpai' and method 'onViewClicked'");
        target.llFirstShangpai = finder.castView(view, R.id.ll_first_shangpai, "field 'llFirstShangpai'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_licheng, "field 'edtLicheng'");
        target.edtLicheng = finder.castView(view, R.id.edt_licheng, "field 'edtLicheng'");
        // ll_licheng is bound without a click listener because the mileage is typed straight into
        // edtLicheng and needs no picker.
        view = finder.findRequiredView(source, R.id.ll_licheng, "field 'llLicheng'");
        target.llLicheng = finder.castView(view, R.id.ll_licheng, "field 'llLicheng'");
        view = finder.findRequiredView(source, R.id.edt_city, "field 'edtCity'");
        target.edtCity = finder.castView(view, R.id.edt_city, "field 'edtCity'");
        view = finder.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
        target.llCity = finder.castView(view, R.id.ll_city, "field 'llCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_color, "field 'edtColor'");
        target.edtColor = finder.castView(view, R.id.edt_color, "field 'edtColor'");
        view = finder.findRequiredView(source, R.id.ll_car_color, "field 'llCarColor' and method 'onViewClicked'");
        target.llCarColor = finder.castView(view, R.id.ll_car_color, "field 'llCarColor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_vin, "field 'edtVin'");
        target.edtVin = finder.castView(view, R.id.edt_vin, "field 'edtVin'");
        // The image gets no listener of its own. The tap for taking a VIN photo is wired on
        // fl_vin_take_photo just below.
        view = finder.findRequiredView(source, R.id.img_vin_take_photo, "field 'imgVinTakePhoto'");
        target.imgVinTakePhoto = finder.castView(view, R.id.img_vin_take_photo, "field 'imgVinTakePhoto'");
        view = finder.findRequiredView(source, R.id.fl_vin_take_photo, "field 'flVinTakePhoto' and method 'onViewClicked'");
        target.flVinTakePhoto = finder.castView(view, R.id.fl_vin_take_photo, "field 'flVinTakePhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
        target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
        target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
        target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
        // barginEngine is only bound here. The activity shows, hides and clears it according to
        // the server's engine check on the VIN.
        view = finder.findRequiredView(source, R.id.bargin_engine, "field 'barginEngine'");
        target.barginEngine = finder.castView(view, R.id.bargin_engine, "field 'barginEngine'");
        // example_look is bound for its click only and gets no field, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.example_look, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * unbind must null the same set of fields that bind assigned; a field left out here would keep
     * its view reachable after unbinding.
     */
    @Override
    public void unbind(T target) {
        // The VIN response handler in the activity tests barginEngine for null, which is how it
        // detects that this unbind has already run.
        target.edtBrand = null;
        target.llBrand = null;
        target.edtFirstShangpai = null;
        target.llFirstShangpai = null;
        target.edtLicheng = null;
        target.llLicheng = null;
        target.edtCity = null;
        target.llCity = null;
        target.edtColor = null;
        target.llCarColor = null;
        target.edtVin = null;
        target.imgVinTakePhoto = null;
        target.flVinTakePhoto = null;
        target.tvGo = null;
        target.navBack = null;
        target.tvToolbarTitle = null;
        target.tvRight = null;
        target.imgRight = null;
        target.barginEngine = null;

    }
}
