/*
 * Connects the views of MyNeedsActivity's layout to its fields and click methods. bind looks up
 * each required view by id in source, casts it to the field's type and stores it on target. For
 * the back and release views, it also attaches a click listener that forwards to backOnClick or
 * releaseOnClick. unbind clears the six fields again.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyNeedsActivity$$ViewBinder<T extends MyNeedsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method, so a missing view fails with
        // a message that names everything that depends on it.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backOnClick'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double
        // tap does not call backOnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'releaseOnClick'");
        target.ivRelease = (TextView) finder.castView(view, R.id.iv_release, "field 'ivRelease'");
        // The same debouncing guards releaseOnClick from opening its screen twice on a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.releaseOnClick(p0);
            }
        });
        // Views without click methods are found, cast and assigned in a single expression.
        target.mPtrLayout = (PtrClassicFrameLayout) finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mPtrLayout'"), R.id.refresh_layout, "field 'mPtrLayout'");
        target.rcNeedsList = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rc_needs_list, "field 'rcNeedsList'"), R.id.rc_needs_list, "field 'rcNeedsList'");
        target.llNone = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_none, "field 'llNone'"), R.id.ll_none, "field 'llNone'");
        target.txtNotNeed = (TextView) finder.castView(finder.findRequiredView(source, R.id.txt_not_need, "field 'txtNotNeed'"), R.id.txt_not_need, "field 'txtNotNeed'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners attached in bind stay on their views.
        target.ivBack = null;
        target.ivRelease = null;
        target.mPtrLayout = null;
        target.rcNeedsList = null;
        target.llNone = null;
        target.txtNotNeed = null;
    }
}
