/*
 * Binds the report screen's eight views into the activity's fields and clears them on unbind. Each
 * required id is found in source, with a failure if it is absent, and cast to its field type. The
 * back button and the detail button both forward to the same onViewClicked(View) and pass the
 * tapped view, so the activity can switch on its id. unbind nulls every bound field.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CarShiBieReportActivity$$ViewBinder<T extends CarShiBieReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // The clicked view p0 is passed on unchanged, which is how onViewClicked tells this button
    // apart from the detail button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvCarName = finder.castView(finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'"), R.id.tv_car_name, "field 'tvCarName'");
    target.tvVin = finder.castView(finder.findRequiredView(source, R.id.tv_vin, "field 'tvVin'"), R.id.tv_vin, "field 'tvVin'");
    // The view variable is reused here, so the back button's listener must already be attached
    // before this second lookup replaces it.
    view = finder.findRequiredView(source, R.id.btn_go_detail, "field 'btnGoDetail' and method 'onViewClicked'");
    target.btnGoDetail = finder.castView(view, R.id.btn_go_detail, "field 'btnGoDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcyList = finder.castView(finder.findRequiredView(source, R.id.rcy_list, "field 'rcyList'"), R.id.rcy_list, "field 'rcyList'");
  }

  @Override
  public void unbind(T target) {
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.tvRight = null;
    target.imgRight = null;
    target.tvCarName = null;
    target.tvVin = null;
    target.btnGoDetail = null;
    target.rcyList = null;
  }
}
