/*
 * Binds a SelectHolder's row layout. bind finds the required tv_name view and stores it in tvName,
 * failing with an exception if the row lacks it; unbind clears the field.
 */
package cn.elvenia.secondhandcar.commonui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class ListSelectPop$SelectDialogAdapter$SelectHolder$$ViewBinder<T extends ListSelectPop.SelectDialogAdapter.SelectHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
  }
}
