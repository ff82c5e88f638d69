/*
 * Binds the five view fields of the violation detail screen from the layout through ButterKnife's
 * Finder, and clears them again on unbind. Each lookup is required, so a missing id makes binding
 * fail with the quoted field name in the message. Note that the recyclerView field comes from the
 * id rc.
 */
package cn.elvenia.secondhandcar.Activities;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class ViolationsInquiryDetailActivity$$ViewBinder<T extends ViolationsInquiryDetailActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // Each field is found and cast in one call, and the same description string serves both
        // steps so any error names the field.
        target.navBack = finder.castView(finder.findRequiredView(source, R.id.nav_back, "field 'navBack'"),
                R.id.nav_back, "field 'navBack'");
        target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"),
                R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"),
                R.id.progress_bar, "field 'progressBar'");
        target.reload = finder.castView(finder.findRequiredView(source, R.id.reload, "field 'reload'"),
                R.id.reload, "field 'reload'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rc, "field 'recyclerView'"),
                R.id.rc, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target)
    {
        // Only the references are dropped; the listeners set by the activity stay on the views.
        target.navBack = null;
        target.tvToolbarTitle = null;
        target.progressBar = null;
        target.reload = null;
        target.recyclerView = null;
    }
}
