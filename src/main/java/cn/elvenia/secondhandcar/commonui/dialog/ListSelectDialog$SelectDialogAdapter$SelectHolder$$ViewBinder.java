/*
 * Fills SelectHolder's tvName from a row view. SelectHolder's constructor calls bind with each
 * inflated item layout, so every row holder looks up its text view only once.
 */
package cn.elvenia.secondhandcar.commonui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class ListSelectDialog$SelectDialogAdapter$SelectHolder$$ViewBinder<T extends cn.elvenia.secondhandcar.commonui.dialog.ListSelectDialog.SelectDialogAdapter.SelectHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // This fails with the quoted description if item_list_dialog has no tv_name.
      view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
      target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
      target.tvName = null;
    }
}
