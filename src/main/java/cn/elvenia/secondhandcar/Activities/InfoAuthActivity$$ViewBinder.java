/*
 * Binds InfoAuthActivity's back button and toolbar title fields to their views by id, failing if
 * either is missing. unbind clears both fields to null. No click listener is attached here; the
 * activity sets its own.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class InfoAuthActivity$$ViewBinder<T extends InfoAuthActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.navBack = finder.castView(finder.<View>findRequiredView(source, R.id.nav_back, "field 'navBack'"), R.id.nav_back, "field 'navBack'");
        target.tvToolbarTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    }

    @Override
    public void unbind(T target) {
        target.navBack = null;
        target.tvToolbarTitle = null;
    }
}
