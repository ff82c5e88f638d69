/*
 * Wires the eight views of one store row into a StoreHolder and lets go of them again. ButterKnife
 * finds this class by its name when StoreHolder calls ButterKnife.bind. bind looks up each view by
 * resource id, casts it to the field's type and stores it on the target. unbind clears the same
 * fields.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class StoreAdapter$StoreHolder$$ViewBinder<T extends StoreAdapter.StoreHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source. The quoted field name is the
    // text used in that failure, so a row layout missing any of these ids stops binding at that
    // view.
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.img_location, "field 'imgLocation'");
    target.imgLocation = finder.castView(view, R.id.img_location, "field 'imgLocation'");
    view = finder.findRequiredView(source, R.id.tv_store_address, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tv_store_address, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.tv_tag_1, "field 'tvTag1'");
    target.tvTag1 = finder.castView(view, R.id.tv_tag_1, "field 'tvTag1'");
    view = finder.findRequiredView(source, R.id.tv_tag_2, "field 'tvTag2'");
    target.tvTag2 = finder.castView(view, R.id.tv_tag_2, "field 'tvTag2'");
    view = finder.findRequiredView(source, R.id.tv_zixun, "field 'tvZixun'");
    target.tvZixun = finder.castView(view, R.id.tv_zixun, "field 'tvZixun'");
    view = finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
    target.cbSelect = finder.castView(view, R.id.cb_select, "field 'cbSelect'");
    view = finder.findRequiredView(source, R.id.fl_cbSelect_contain, "field 'flcbSelectContain'");
    target.flcbSelectContain = finder.castView(view, R.id.fl_cbSelect_contain, "field 'flcbSelectContain'");
  }

  /**
   * Nulls exactly the fields bind filled. A field added to bind but not here would keep its view
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.tvStoreName = null;
    target.imgLocation = null;
    target.tvStoreAddress = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvZixun = null;
    target.cbSelect = null;
    target.flcbSelectContain = null;
  }
}
