/*
 * Fills a SelectViewHolder's brandsection text view from the section header layout, and clears the
 * field again in unbind. If the header layout has no brandsection id, findRequiredView fails and
 * names the field.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class EvaluateCarSelectActivity$CarAdapter$SelectViewHolder$$ViewBinder<T extends EvaluateCarSelectActivity.CarAdapter.SelectViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brandsection, "field 'brandsection'");
    target.brandsection = finder.castView(view, R.id.brandsection, "field 'brandsection'");
  }

  @Override public void unbind(T target) {
    target.brandsection = null;
  }
}
