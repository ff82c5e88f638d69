/*
 * Binds the icon, name, time and num views of a sign-in detail row to WalletHolder, casting each
 * to its field's type. findRequiredView throws, naming the field, when an id is missing from the
 * row. unbind nulls the same four fields.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class SignInDetailAdapter$WalletHolder$$ViewBinder<T extends SignInDetailAdapter.WalletHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
  }

  /**
   * Clears every field that bind assigned, so the holder keeps no view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.icon = null;
    target.name = null;
    target.time = null;
    target.num = null;
  }
}
