/*
 * Binds the fragment's layout views into its fields and wires up click handlers, looking up each
 * id in the source view through the Finder. bind must run after the layout is inflated, and unbind
 * later clears the same twelve fields. The four clickable row layouts and the go button all call
 * one onViewClicked, which tells them apart by view id; the example view calls exampleLook
 * instead.
 */
package cn.elvenia.secondhandcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class HomeEvaluateFragment$$ViewBinder<T extends HomeEvaluateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent, and castView
    // checks the view's type against the field, so a layout change shows up here at bind time
    // rather than as a later null.
    target.edtBrand = finder.castView(finder.findRequiredView(source, R.id.edt_brand, "field 'edtBrand'"), R.id.edt_brand, "field 'edtBrand'");
    View view;
    // One lookup serves both the field and the click listener, and the description names both, so
    // a missing view reports every binding it breaks.
    view = finder.findRequiredView(source, R.id.ll_brand, "field 'llBrand' and method 'onViewClicked'");
    target.llBrand = finder.castView(view, R.id.ll_brand, "field 'llBrand'");
    // The debouncing listener ignores a second click until the main thread re-enables clicks, so a
    // double tap on a row opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.edtFirstShangpai = finder.castView(finder.findRequiredView(source, R.id.edt_first_shangpai, "field 'edtFirstShangpai'"), R.id.edt_first_shangpai, "field 'edtFirstShangpai'");
    view = finder.findRequiredView(source, R.id.ll_first_shangpai, "field 'llFirstShangpai' and method 'onViewClicked'");
    target.llFirstShangpai = finder.castView(view, R.id.ll_first_shangpai, "field 'llFirstShangpai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.edtLicheng = finder.castView(finder.findRequiredView(source, R.id.edt_licheng, "field 'edtLicheng'"), R.id.edt_licheng, "field 'edtLicheng'");
    // The mileage row gets a field but no click handler, because its EditText is typed into
    // directly.
    target.llLicheng = finder.castView(finder.findRequiredView(source, R.id.ll_licheng, "field 'llLicheng'"), R.id.ll_licheng, "field 'llLicheng'");
    target.edtCity = finder.castView(finder.findRequiredView(source, R.id.edt_city, "field 'edtCity'"), R.id.edt_city, "field 'edtCity'");
    view = finder.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = finder.castView(view, R.id.ll_city, "field 'llCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.edtColor = finder.castView(finder.findRequiredView(source, R.id.edt_color, "field 'edtColor'"), R.id.edt_color, "field 'edtColor'");
    view = finder.findRequiredView(source, R.id.ll_car_color, "field 'llCarColor' and method 'onViewClicked'");
    target.llCarColor = finder.castView(view, R.id.ll_car_color, "field 'llCarColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The go button shares onViewClicked with the rows; the handler branches on the view id to
    // submit.
    view = finder.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.llHomeQuery3 = finder.castView(finder.findRequiredView(source, R.id.ll_home_query_3, "field 'llHomeQuery3'"), R.id.ll_home_query_3, "field 'llHomeQuery3'");
    // This view is bound only for its click and has no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.example_look, "method 'exampleLook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.exampleLook(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners attached in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.edtBrand = null;
    target.llBrand = null;
    target.edtFirstShangpai = null;
    target.llFirstShangpai = null;
    target.edtLicheng = null;
    target.llLicheng = null;
    target.edtCity = null;
    target.llCity = null;
    target.edtColor = null;
    target.llCarColor = null;
    target.tvGo = null;
    target.llHomeQuery3 = null;
  }
}
