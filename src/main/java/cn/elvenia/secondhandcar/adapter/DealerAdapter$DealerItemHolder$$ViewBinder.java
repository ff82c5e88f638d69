/*
 * Connects the seven view fields of a DealerItemHolder to their views by id through ButterKnife's
 * Finder, and sets them to null again on unbind. bind looks up each id in the source, then casts
 * it to the field's declared type. If an id is missing, findRequiredView fails, and the quoted
 * field description names the field in the error. unbind clears exactly the fields that bind set,
 * so the holder stops referencing its views. The ids and field names must stay in step with the
 * @Bind annotations on DealerItemHolder.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class DealerAdapter$DealerItemHolder$$ViewBinder<T extends cn.elvenia.secondhandcar.adapter.DealerAdapter.DealerItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_car_pic, "field 'ivCarPic'");
    target.ivCarPic = finder.castView(view, R.id.iv_car_pic, "field 'ivCarPic'");
    view = finder.findRequiredView(source, R.id.tv_dealer_name, "field 'tvDealerName'");
    target.tvDealerName = finder.castView(view, R.id.tv_dealer_name, "field 'tvDealerName'");
    view = finder.findRequiredView(source, R.id.tv_contect_person, "field 'tvContectPerson'");
    target.tvContectPerson = finder.castView(view, R.id.tv_contect_person, "field 'tvContectPerson'");
    view = finder.findRequiredView(source, R.id.tv_tip_car_num, "field 'tvTipCarNum'");
    target.tvTipCarNum = finder.castView(view, R.id.tv_tip_car_num, "field 'tvTipCarNum'");
    view = finder.findRequiredView(source, R.id.tv_car_num, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.tv_car_num, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.tv_dealer_address, "field 'tvDealerAddress'");
    target.tvDealerAddress = finder.castView(view, R.id.tv_dealer_address, "field 'tvDealerAddress'");
    view = finder.findRequiredView(source, R.id.img_recommend, "field 'imgRecommend'");
    target.imgRecommend = finder.castView(view, R.id.img_recommend, "field 'imgRecommend'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same seven fields bind assigned, in the same order.
    target.ivCarPic = null;
    target.tvDealerName = null;
    target.tvContectPerson = null;
    target.tvTipCarNum = null;
    target.tvCarNum = null;
    target.tvDealerAddress = null;
    target.imgRecommend = null;
  }
}
