/*
 * Attaches the dealer-info screen's views to a CheshangInfoActivity and detaches them again. bind
 * looks up each required view in source by resource id, casts it to the field's type and stores it
 * on target. The back button also gets a click listener that forwards to backOnClick. unbind nulls
 * the same seven fields so the activity stops holding its views, but it leaves the click listener
 * on the back button's view.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CheshangInfoActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.CheshangInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this one view.
    view = (View) finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'backOnClick'");
    target.navBack = (ImageView) finder.castView(view, R.id.nav_back, "field 'navBack'");
    // A debouncing listener drops clicks that arrive before the previous one has been handled, so
    // a quick double tap pops the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick(p0);
      }
    });
    // Each lookup fails with its description string when the layout lacks the id; castView then
    // checks the view against the field's type.
    target.txtCheshangName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_cheshang_name, "field 'txtCheshangName'"), R.id.txt_cheshang_name, "field 'txtCheshangName'");
    target.tvContectPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_contect_person, "field 'tvContectPerson'"), R.id.tv_contect_person, "field 'tvContectPerson'");
    target.tvDealerAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dealer_address, "field 'tvDealerAddress'"), R.id.tv_dealer_address, "field 'tvDealerAddress'");
    target.tvCarNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_car_num, "field 'tvCarNum'"), R.id.tv_car_num, "field 'tvCarNum'");
    target.tvSaleNumTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sale_num_tip, "field 'tvSaleNumTip'"), R.id.tv_sale_num_tip, "field 'tvSaleNumTip'");
    target.rcCarList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rc_car_list, "field 'rcCarList'"), R.id.rc_car_list, "field 'rcCarList'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here, and in the same order they were bound.
    target.navBack = null;
    target.txtCheshangName = null;
    target.tvContectPerson = null;
    target.tvDealerAddress = null;
    target.tvCarNum = null;
    target.tvSaleNumTip = null;
    target.rcCarList = null;
  }
}
