/*
 * Connects HotInfoActivity fields to the views of its layout and clears them again. bind looks up
 * each required view by id in the given source, casts it to the field's type and assigns it. The
 * back button also gets a debouncing click listener that calls the activity's onViewClicked.
 * unbind sets every bound field back to null so the views are no longer referenced.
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

public class HotInfoActivity$$ViewBinder<T extends HotInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a failed lookup for this id
        // reports both uses of the view.
        view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
        target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
        target.llToolbarDefault = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar_default, "field 'llToolbarDefault'"), R.id.ll_toolbar_default, "field 'llToolbarDefault'");
        target.rcyContent = finder.castView(finder.findRequiredView(source, R.id.rcy_content, "field 'rcyContent'"), R.id.rcy_content, "field 'rcyContent'");
    }

    @Override
    public void unbind(T target) {
        target.navBack = null;
        target.tvToolbarTitle = null;
        target.tvRight = null;
        target.imgRight = null;
        target.llToolbarDefault = null;
        target.rcyContent = null;
    }
}
