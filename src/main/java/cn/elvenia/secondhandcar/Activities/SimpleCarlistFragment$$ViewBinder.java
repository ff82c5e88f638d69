/*
 * Binds the fragment's rcList field to the rc_list view in the inflated layout through
 * ButterKnife, and clears it to null again on unbind.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class SimpleCarlistFragment$$ViewBinder<T extends SimpleCarlistFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails when the layout has no rc_list view, and the field description is
        // passed so that failure names rcList.
        target.rcList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rc_list,
                "field 'rcList'"), R.id.rc_list, "field 'rcList'");
    }

    @Override
    public void unbind(final T target) {

        target.rcList = null;
    }
}
