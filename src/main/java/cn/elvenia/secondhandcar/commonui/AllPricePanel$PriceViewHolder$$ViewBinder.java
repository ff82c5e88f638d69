/*
 * Fills the two view fields of a PriceViewHolder from the given source and clears them again. bind
 * looks up each id as a required view, then casts it to the field's type, passing the field name
 * to both calls. unbind sets both fields back to null.
 */
package cn.elvenia.secondhandcar.commonui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class AllPricePanel$PriceViewHolder$$ViewBinder<T extends AllPricePanel.PriceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.brand_icon, "field 'mBrandIconView'");
    target.mBrandIconView = (SimpleDraweeView) finder.castView(view, R.id.brand_icon, "field 'mBrandIconView'");
    view = (View) finder.findRequiredView(source, R.id.brand_name, "field 'mBrandNameView'");
    target.mBrandNameView = (TextView) finder.castView(view, R.id.brand_name, "field 'mBrandNameView'");
  }

  @Override public void unbind(T target) {
    target.mBrandIconView = null;
    target.mBrandNameView = null;
  }
}
