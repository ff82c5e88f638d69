/*
 * Binds the back button and the toolbar title of the inquiry-history screen. The back view also
 * gets a DebouncingOnClickListener that calls the target's onViewClicked. unbind nulls the two
 * fields, but the click listener stays on the view.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class ViolationsInquiryHistoriesActivity$$ViewBinder<T extends ViolationsInquiryHistoriesActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // A single lookup serves both the field and the click handler, so the description names
        // both for the error message.
        view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
        target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked();
            }
        });
        target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    }

    @Override
    public void unbind(T target)
    {
        target.navBack = null;
        target.tvToolbarTitle = null;
    }
}
