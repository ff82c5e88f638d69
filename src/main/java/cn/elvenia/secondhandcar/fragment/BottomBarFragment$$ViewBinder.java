/*
 * Connects the four tabs of BottomBarFragment to its fields, where each tab is an icon, a label
 * and a clickable container. bind looks up twelve views by id and casts each one to its field
 * type. It gives the four containers debouncing listeners that call onBottomClick, and unbind
 * nulls all twelve fields. The tab ids are numbered 1, 2, 3 and 5, and the binding follows those
 * ids.
 */
package cn.elvenia.secondhandcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class BottomBarFragment$$ViewBinder<T extends BottomBarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For each tab the icon and the label are bound before the container. Only the container gets
    // a listener, so taps on the icon or the label count as container taps only if they pass up to
    // it.
    view = finder.findRequiredView(source, R.id.iv_home_1, "field 'ivHome1'");
    target.ivHome1 = finder.castView(view, R.id.iv_home_1, "field 'ivHome1'");
    view = finder.findRequiredView(source, R.id.tv_home_1, "field 'tvHome1'");
    target.tvHome1 = finder.castView(view, R.id.tv_home_1, "field 'tvHome1'");
    view = finder.findRequiredView(source, R.id.ll_home_1, "field 'llHome1' and method 'onBottomClick'");
    target.llHome1 = finder.castView(view, R.id.ll_home_1, "field 'llHome1'");
    // The debouncing listener ignores rapid repeated taps, so one burst of taps calls
    // onBottomClick once and posts at most one page event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_2, "field 'ivHome2'");
    target.ivHome2 = finder.castView(view, R.id.iv_home_2, "field 'ivHome2'");
    view = finder.findRequiredView(source, R.id.tv_home_2, "field 'tvHome2'");
    target.tvHome2 = finder.castView(view, R.id.tv_home_2, "field 'tvHome2'");
    view = finder.findRequiredView(source, R.id.ll_home_2, "field 'llHome2' and method 'onBottomClick'");
    target.llHome2 = finder.castView(view, R.id.ll_home_2, "field 'llHome2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_3, "field 'ivHome3'");
    target.ivHome3 = finder.castView(view, R.id.iv_home_3, "field 'ivHome3'");
    view = finder.findRequiredView(source, R.id.tv_home_3, "field 'tvHome3'");
    target.tvHome3 = finder.castView(view, R.id.tv_home_3, "field 'tvHome3'");
    view = finder.findRequiredView(source, R.id.ll_home_3, "field 'llHome3' and method 'onBottomClick'");
    target.llHome3 = finder.castView(view, R.id.ll_home_3, "field 'llHome3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_5, "field 'ivHome5'");
    target.ivHome5 = finder.castView(view, R.id.iv_home_5, "field 'ivHome5'");
    view = finder.findRequiredView(source, R.id.tv_home_5, "field 'tvHome5'");
    target.tvHome5 = finder.castView(view, R.id.tv_home_5, "field 'tvHome5'");
    // The fourth container uses the _5 ids, and onBottomClick maps that id to page index 3.
    view = finder.findRequiredView(source, R.id.ll_home_5, "field 'llHome5' and method 'onBottomClick'");
    target.llHome5 = finder.castView(view, R.id.ll_home_5, "field 'llHome5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivHome1 = null;
    target.tvHome1 = null;
    target.llHome1 = null;
    target.ivHome2 = null;
    target.tvHome2 = null;
    target.llHome2 = null;
    target.ivHome3 = null;
    target.tvHome3 = null;
    target.llHome3 = null;
    target.ivHome5 = null;
    target.tvHome5 = null;
    target.llHome5 = null;
  }
}
