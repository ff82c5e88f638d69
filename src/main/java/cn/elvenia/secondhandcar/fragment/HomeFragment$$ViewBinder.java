/*
 * Binds each annotated view field of HomeFragment by looking up its resource id in the inflated
 * layout and casting it to the field's type. It also attaches debounced click listeners for three
 * ids, and all three route to the fragment's single onViewClicked handler. HomeFragment calls bind
 * from onCreateView and unbind from onDestroyView, so the fields stay non-null only between those
 * two calls.
 */
package cn.elvenia.secondhandcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.secondhandcar.widge.InterceptScrollView;
import cn.elvenia.ustcar.R;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails at bind
   * time. The quoted text names the field or method for that failure message. The shared local
   * view is reused for each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.rcy_prefer, "field 'rcyPrefer'");
    target.rcyPrefer = finder.castView(view, R.id.rcy_prefer, "field 'rcyPrefer'");
    view = finder.findRequiredView(source, R.id.rcy_new_car, "field 'rcyNewCar'");
    target.rcyNewCar = finder.castView(view, R.id.rcy_new_car, "field 'rcyNewCar'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // This id is both stored in a field and wired to onViewClicked, so a single lookup serves both
    // purposes.
    view = finder.findRequiredView(source, R.id.img_saosao, "field 'imgSaosao' and method 'onViewClicked'");
    target.imgSaosao = finder.castView(view, R.id.img_saosao, "field 'imgSaosao'");
    // The debouncing listener drops rapid repeat taps before they reach the fragment. The view
    // passed through lets onViewClicked switch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.status_bar_fill, "field 'statusBarFill'");
    // The field is declared as a plain View, so no cast is needed.
    target.statusBarFill = view;
    view = finder.findRequiredView(source, R.id.scroll_content, "field 'scrollContent'");
    target.scrollContent = finder.castView(view, R.id.scroll_content, "field 'scrollContent'");
    view = finder.findRequiredView(source, R.id.rcy_popular_car, "field 'rcyPopularCar'");
    target.rcyPopularCar = finder.castView(view, R.id.rcy_popular_car, "field 'rcyPopularCar'");
    view = finder.findRequiredView(source, R.id.rl_hot_popular_info, "field 'rlHotPopularInfo'");
    target.rlHotPopularInfo = finder.castView(view, R.id.rl_hot_popular_info, "field 'rlHotPopularInfo'");
    view = finder.findRequiredView(source, R.id.tv_hot_popular_info, "field 'tvHotPopularInfo'");
    target.tvHotPopularInfo = finder.castView(view, R.id.tv_hot_popular_info, "field 'tvHotPopularInfo'");
    view = finder.findRequiredView(source, R.id.sdv_hot_popular_info, "field 'sdvHotPopularInfo'");
    target.sdvHotPopularInfo = finder.castView(view, R.id.sdv_hot_popular_info, "field 'sdvHotPopularInfo'");
    view = finder.findRequiredView(source, R.id.img_home_query_bg, "field 'imgHomeQueryBg'");
    target.imgHomeQueryBg = finder.castView(view, R.id.img_home_query_bg, "field 'imgHomeQueryBg'");
    view = finder.findRequiredView(source, R.id.view_home_query_1, "field 'viewHomeQuery1'");
    target.viewHomeQuery1 = view;
    view = finder.findRequiredView(source, R.id.view_home_query_2, "field 'viewHomeQuery2'");
    target.viewHomeQuery2 = view;
    view = finder.findRequiredView(source, R.id.view_home_query_3, "field 'viewHomeQuery3'");
    target.viewHomeQuery3 = view;
    view = finder.findRequiredView(source, R.id.view_home_query_4, "field 'viewHomeQuery4'");
    target.viewHomeQuery4 = view;
    view = finder.findRequiredView(source, R.id.fl_contain, "field 'flContain'");
    target.flContain = finder.castView(view, R.id.fl_contain, "field 'flContain'");
    view = finder.findRequiredView(source, R.id.rcy_car_dealers, "field 'rcyCarDealers'");
    target.rcyCarDealers = finder.castView(view, R.id.rcy_car_dealers, "field 'rcyCarDealers'");
    view = finder.findRequiredView(source, R.id.img_home_sell_banner, "field 'imgHomeSellBanner'");
    target.imgHomeSellBanner = finder.castView(view, R.id.img_home_sell_banner, "field 'imgHomeSellBanner'");
    // This id and ll_more_popular have no field, only a click listener. They can be reached only
    // through onViewClicked.
    view = finder.findRequiredView(source, R.id.img_click_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more_popular, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field set by bind so the fragment holds no view references once its view is
   * destroyed. Fragment callbacks check fields such as rlToolbar and rlHotPopularInfo against null
   * to detect this state. Click listeners are left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.convenientBanner = null;
    target.rcyPrefer = null;
    target.rcyNewCar = null;
    target.refreshLayout = null;
    target.imgSaosao = null;
    target.rlToolbar = null;
    target.statusBarFill = null;
    target.scrollContent = null;
    target.rcyPopularCar = null;
    target.rlHotPopularInfo = null;
    target.tvHotPopularInfo = null;
    target.sdvHotPopularInfo = null;
    target.imgHomeQueryBg = null;
    target.viewHomeQuery1 = null;
    target.viewHomeQuery2 = null;
    target.viewHomeQuery3 = null;
    target.viewHomeQuery4 = null;
    target.flContain = null;
    target.rcyCarDealers = null;
    target.imgHomeSellBanner = null;
  }
}
