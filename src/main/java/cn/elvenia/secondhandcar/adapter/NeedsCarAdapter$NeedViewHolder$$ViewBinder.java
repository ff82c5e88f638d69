/*
 * Fills the thirteen view fields of a NeedsCarAdapter.NeedViewHolder by finding each id inside the
 * source view and casting the result to the field's declared type, and clears the same fields in
 * unbind. ButterKnife.bind in the holder's constructor reaches bind, so every field is set before
 * onBindNormalViewHolder reads it. unbind is the reverse step and drops the holder's references to
 * its row views.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class NeedsCarAdapter$NeedViewHolder$$ViewBinder<T extends cn.elvenia.secondhandcar.adapter.NeedsCarAdapter.NeedViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is absent from the inflated layout instead
    // of leaving the field null; the quoted field name labels that failure.
    view = finder.findRequiredView(source, R.id.sd_dealer, "field 'sdDealer'");
    // castView converts the found View to the field's type, for example SimpleDraweeView for
    // sdDealer and FlowLayout for flowlayoutContations, so a layout whose view type differs fails
    // here rather than at first use.
    target.sdDealer = finder.castView(view, R.id.sd_dealer, "field 'sdDealer'");
    view = finder.findRequiredView(source, R.id.tv_dealer_name, "field 'tvDealerName'");
    target.tvDealerName = finder.castView(view, R.id.tv_dealer_name, "field 'tvDealerName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_person, "field 'rlPerson'");
    target.rlPerson = finder.castView(view, R.id.rl_person, "field 'rlPerson'");
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar'");
    target.tvCar = finder.castView(view, R.id.tv_car, "field 'tvCar'");
    view = finder.findRequiredView(source, R.id.flowlayout_contations, "field 'flowlayoutContations'");
    target.flowlayoutContations = finder.castView(view, R.id.flowlayout_contations, "field 'flowlayoutContations'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is nulled, in the same order, so after unbind the holder holds no
    // row views.
    target.sdDealer = null;
    target.tvDealerName = null;
    target.tvAddress = null;
    target.rlPerson = null;
    target.tvCar = null;
    target.flowlayoutContations = null;
    target.tvDesc = null;
    target.imgLeft = null;
    target.tvLeft = null;
    target.llLeft = null;
    target.imgRight = null;
    target.tvRight = null;
    target.llRight = null;
  }
}
