/*
 * Binds the back button, toolbar title and fragment container of the credit evaluation screen. The
 * back view also gets a DebouncingOnClickListener that calls onViewClicked. unbind nulls all three
 * fields.
 */
package cn.elvenia.secondhandcar.Activities.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CreditEvaluationActivity$$ViewBinder<T extends CreditEvaluationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A single lookup gives both the back field and the view that receives the click listener.
        view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
        target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        // This container is the target that every goCreditFragment method in the activity replaces
        // into.
        target.flCreditContent = finder.castView(finder.findRequiredView(source, R.id.fl_credit_content, "field 'flCreditContent'"), R.id.fl_credit_content, "field 'flCreditContent'");
    }

    @Override
    public void unbind(T target) {
        target.navBack = null;
        target.tvToolbarTitle = null;
        target.flCreditContent = null;
    }
}
