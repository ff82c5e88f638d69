/*
 * Connects the views of a SelectCityPop content layout to its eight view fields, and clears them
 * again. bind looks up each id as a required view, so a layout that lacks any of these ids fails
 * at bind time, with the quoted field name in the message. Typed fields get their view through
 * castView, while bgCity and bgArea take the plain View. unbind nulls every field so the popup no
 * longer holds the views.
 */
package cn.elvenia.secondhandcar.commonui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class SelectCityPop$$ViewBinder<T extends SelectCityPop> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated content view that the popup's constructor passes to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_hot, "field 'rvHot'");
    target.rvHot = finder.castView(view, R.id.rv_hot, "field 'rvHot'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.bg_city, "field 'bgCity'");
    target.bgCity = view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lvCity'");
    target.lvCity = finder.castView(view, R.id.lv_city, "field 'lvCity'");
    view = finder.findRequiredView(source, R.id.ll_city, "field 'llCity'");
    target.llCity = finder.castView(view, R.id.ll_city, "field 'llCity'");
    view = finder.findRequiredView(source, R.id.bg_area, "field 'bgArea'");
    target.bgArea = view;
    view = finder.findRequiredView(source, R.id.lv_area, "field 'lvArea'");
    target.lvArea = finder.castView(view, R.id.lv_area, "field 'lvArea'");
  }

  @Override public void unbind(T target) {
    target.rvHot = null;
    target.rv = null;
    target.bgCity = null;
    target.tvCity = null;
    target.lvCity = null;
    target.llCity = null;
    target.bgArea = null;
    target.lvArea = null;
  }
}
