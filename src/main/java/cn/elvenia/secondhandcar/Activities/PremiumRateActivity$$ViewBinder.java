/*
 * Connects PremiumRateActivity to its layout. bind looks up twelve views by id, stores each in the
 * matching activity field, and gives the back button, location row and type row a debounced click
 * listener. Each listener forwards the clicked view to onViewClicked, which switches on the view's
 * id. unbind clears the same twelve fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PremiumRateActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.PremiumRateActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView requires the view to exist in the layout. The description string names
        // the field and method in the error it reports when the view is missing.
        view = (View) finder.findRequiredView(source, cn.elvenia.ustcar.R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
        // castView converts the found view to the type of the target field, here an ImageView.
        target.navBack = finder.castView(view, cn.elvenia.ustcar.R.id.nav_back, "field 'navBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in a single step.
        target.tvToolbarTitle = finder.castView((View) finder.findRequiredView(source, cn.elvenia.ustcar.R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), cn.elvenia.ustcar.R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvRight = finder.castView((View) finder.findRequiredView(source, cn.elvenia.ustcar.R.id.tv_right, "field 'tvRight'"), cn.elvenia.ustcar.R.id.tv_right, "field 'tvRight'");
        target.imgRight = finder.castView((View) finder.findRequiredView(source, cn.elvenia.ustcar.R.id.img_right, "field 'imgRight'"), cn.elvenia.ustcar.R.id.img_right, "field 'imgRight'");
        target.tvLocation = finder.castView((View) finder.findRequiredView(source, cn.elvenia.ustcar.R.id.tv_location, "field 'tvLocation'"), cn.elvenia.ustcar.R.id.tv_location, "field 'tvLocation'");
        target.imgLocation = finder.castView((View) finder.findRequiredView(source, cn.elvenia.ustcar.R.id.img_location, "field 'imgLocation'"), cn.elvenia.ustcar.R.id.img_location, "field 'imgLocation'");
        // The location row is both stored and made clickable, so it needs the same two-step lookup
        // as the back button.
        view = (View) finder.findRequiredView(source, cn.elvenia.ustcar.R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
        target.llLocation = finder.castView(view, cn.elvenia.ustcar.R.id.ll_location, "field 'llLocation'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvType = finder.castView((View) finder.findRequiredView(source, cn.elvenia.ustcar.R.id.tv_type, "field 'tvType'"), cn.elvenia.ustcar.R.id.tv_type, "field 'tvType'");
        target.imgType = finder.castView((View) finder.findRequiredView(source, cn.elvenia.ustcar.R.id.img_type, "field 'imgType'"), cn.elvenia.ustcar.R.id.img_type, "field 'imgType'");
        // The type row follows the same pattern: stored and wired to onViewClicked.
        view = (View) finder.findRequiredView(source, cn.elvenia.ustcar.R.id.ll_type, "field 'llType' and method 'onViewClicked'");
        target.llType = finder.castView(view, cn.elvenia.ustcar.R.id.ll_type, "field 'llType'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTop = finder.castView((View) finder.findRequiredView(source, cn.elvenia.ustcar.R.id.ll_top, "field 'llTop'"), cn.elvenia.ustcar.R.id.ll_top, "field 'llTop'");
        target.rcyPremiumRate = finder.castView((View) finder.findRequiredView(source, cn.elvenia.ustcar.R.id.rcy_premium_rate, "field 'rcyPremiumRate'"), cn.elvenia.ustcar.R.id.rcy_premium_rate, "field 'rcyPremiumRate'");
    }

    /**
     * Nulls every field set in bind; the click listeners stay attached to the views.
     */
    public void unbind(T target) {
        target.navBack = null;
        target.tvToolbarTitle = null;
        target.tvRight = null;
        target.imgRight = null;
        target.tvLocation = null;
        target.imgLocation = null;
        target.llLocation = null;
        target.tvType = null;
        target.imgType = null;
        target.llType = null;
        target.llTop = null;
        target.rcyPremiumRate = null;
    }
}
