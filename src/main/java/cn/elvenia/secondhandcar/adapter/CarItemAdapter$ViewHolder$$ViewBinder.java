/*
 * Looks up the five views of a new-car list cell by resource id and stores them in the fields of a
 * CarItemAdapter.ViewHolder, and unbind clears those fields again. ButterKnife.bind in the
 * holder's constructor runs bind, so the fields are set before the constructor reads newPriceText.
 * findRequiredView fails for an absent id, so the cell layout must contain every id listed. The
 * quoted strings only name the target field in that failure message.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CarItemAdapter$ViewHolder$$ViewBinder<T extends CarItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view and then casts it to the field's declared type, so a view of
    // another class under the same id fails at the cast.
    view = finder.findRequiredView(source, R.id.car_thumb, "field 'carImageView'");
    target.carImageView = finder.castView(view, R.id.car_thumb, "field 'carImageView'");
    view = finder.findRequiredView(source, R.id.car_title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.car_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.car_desc, "field 'descText'");
    target.descText = finder.castView(view, R.id.car_desc, "field 'descText'");
    view = finder.findRequiredView(source, R.id.car_price, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.car_price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.car_new_price, "field 'newPriceText'");
    target.newPriceText = finder.castView(view, R.id.car_new_price, "field 'newPriceText'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the views, so any use of them after
    // unbind meets null.
    target.carImageView = null;
    target.titleText = null;
    target.descText = null;
    target.priceText = null;
    target.newPriceText = null;
  }
}
