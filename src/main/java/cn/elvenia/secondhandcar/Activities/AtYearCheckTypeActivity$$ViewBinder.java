/*
 * Connects the year-check service screen's three toolbar views to its fields. bind looks up each
 * view by id in the source and casts it to the field's type, and unbind clears the same three
 * fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class AtYearCheckTypeActivity$$ViewBinder<T extends AtYearCheckTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each lookup is required, so a missing id or a wrong view type fails here. The quoted
        // field name only describes that failure.
        target.navBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.nav_back, "field 'navBack'"), R.id.nav_back, "field 'navBack'");
        target.tvToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    }

    @Override
    public void unbind(T target) {
        target.navBack = null;
        target.tvToolbarTitle = null;
        target.tvRight = null;
    }
}
