/*
 * ButterKnife binder for the section-header holder: bind finds the required brandsection view in
 * the header layout and stores it in the holder's field, and unbind clears that field to null.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class SelectCarActivity$CarAdapter$SelectViewHolder$$ViewBinder<T extends SelectCarActivity.CarAdapter.SelectViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brandsection, "field 'brandsection'");
    target.brandsection = finder.castView(view, R.id.brandsection, "field 'brandsection'");
  }

  @Override public void unbind(T target) {
    target.brandsection = null;
  }
}
