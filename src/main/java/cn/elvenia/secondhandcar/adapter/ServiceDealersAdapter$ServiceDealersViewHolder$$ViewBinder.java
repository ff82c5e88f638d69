/*
 * Binds the three views of a service dealer row to the holder's fields. Each view is found with
 * findRequiredView, which throws with the quoted field name in its message when the row has no
 * such id, and is then cast to the field's type by castView. unbind nulls the same three fields,
 * so the holder drops its view references.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class ServiceDealersAdapter$ServiceDealersViewHolder$$ViewBinder<T extends ServiceDealersAdapter.ServiceDealersViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_dealers_icon, "field 'imgDealersIcon'");
    target.imgDealersIcon = finder.castView(view, R.id.img_dealers_icon, "field 'imgDealersIcon'");
    view = finder.findRequiredView(source, R.id.tv_dealers_name, "field 'tvDealersName'");
    target.tvDealersName = finder.castView(view, R.id.tv_dealers_name, "field 'tvDealersName'");
    view = finder.findRequiredView(source, R.id.img_label, "field 'imgLabel'");
    target.imgLabel = finder.castView(view, R.id.img_label, "field 'imgLabel'");
  }

  @Override
  public void unbind(T target) {
    target.imgDealersIcon = null;
    target.tvDealersName = null;
    target.imgLabel = null;
  }
}
