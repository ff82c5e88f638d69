/*
 * Binds the three views of one color row (swatch image, color name and check mark) into a
 * ViewHolder's fields, and clears them again on unbind. Each lookup uses findRequiredView, so a
 * row layout missing any of these ids fails at bind time.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class MultiColorSelectActivity$ReleaseAdapter$ViewHolder$$ViewBinder<T extends MultiColorSelectActivity.ReleaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgColor = finder.castView(finder.findRequiredView(source, R.id.img_color, "field 'imgColor'"), R.id.img_color, "field 'imgColor'");
    target.tvColor = finder.castView(finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'"), R.id.tv_color, "field 'tvColor'");
    target.imgAllRight = finder.castView(finder.findRequiredView(source, R.id.img_all_right, "field 'imgAllRight'"), R.id.img_all_right, "field 'imgAllRight'");
  }

  @Override
  public void unbind(T target) {
    target.imgColor = null;
    target.tvColor = null;
    target.imgAllRight = null;
  }
}
