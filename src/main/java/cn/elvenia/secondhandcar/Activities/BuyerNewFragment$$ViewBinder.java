/*
 * Connects a BuyerNewFragment's view fields and click handlers to the views found under a given
 * source, and later clears those fields again. bind looks up each required view by resource id
 * through the Finder, casts it to the field's type where the field needs more than a plain View,
 * and stores it on the target. Where a handler is named, bind then attaches a debouncing click
 * listener that forwards to that target method. Many views share one handler (colors, body styles,
 * gear boxes, seats, fuels, discharge levels, panels, prices, sorts), so those handlers get the
 * clicked view as their argument. unbind nulls every field bind stored but leaves the listeners
 * attached.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

/**
 * The bound T extends BuyerNewFragment lets bind and unbind write the fragment's fields and call
 * its handlers directly from another class, so none of those members can be private; T may also be
 * a subclass of the fragment.
 */
public class BuyerNewFragment$$ViewBinder<T extends BuyerNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views, and the finder decides how each id lookup
   * is done; the description strings passed with every lookup and cast are used only to build the
   * error message when that step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; reassigning it does not disturb earlier listeners,
    // because each listener works on the view p0 it is handed at click time, not on this variable.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so one missing view
    // stops bind at that point: fields earlier in this sequence are already set, later ones keep
    // their old values and get no listener.
    view = finder.findRequiredView(source, R.id.sdv_top_banner, "field 'sdvTopBanner'");
    // castView converts the found view to the field's declared type; a view of another class makes
    // it throw with the field description, not a bare ClassCastException.
    target.sdvTopBanner = finder.castView(view, R.id.sdv_top_banner, "field 'sdvTopBanner'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    // This view is both a field and the onGoHome trigger, so the description names both; the
    // single lookup feeds the cast on the next line and the listener after it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onGoHome'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances and turns it
    // back on with a runnable posted to the clicked view, so two taps on any of these views in
    // quick succession run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGoHome(p0);
      }
    });
    // mSearchView is stored without castView, so its field must be typed as View or a supertype;
    // searchClick takes no argument, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'mSearchView' and method 'searchClick'");
    target.mSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchClick();
      }
    });
    // The result list is stored through a cast only; nothing here sets an adapter or listener on
    // it.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_no_search_car, "field 'rlNoSearchCar'");
    target.rlNoSearchCar = finder.castView(view, R.id.rl_no_search_car, "field 'rlNoSearchCar'");
    view = finder.findRequiredView(source, R.id.rl_empty_no_city_car, "field 'rlEmptyNoCityCar'");
    target.rlEmptyNoCityCar = finder.castView(view, R.id.rl_empty_no_city_car, "field 'rlEmptyNoCityCar'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_search_layout, "field 'rlSearchLayout'");
    target.rlSearchLayout = finder.castView(view, R.id.rl_search_layout, "field 'rlSearchLayout'");
    // The four filter buttons (brand, price, model, sort) all route to onParamsKeyClick, and only
    // the passed view differs: a tap on button_all_price calls onParamsKeyClick with the same view
    // stored in mPriceButton.
    view = finder.findRequiredView(source, R.id.button_all_brand, "field 'mBrandButton' and method 'onParamsKeyClick'");
    target.mBrandButton = finder.castView(view, R.id.button_all_brand, "field 'mBrandButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onParamsKeyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_all_price, "field 'mPriceButton' and method 'onParamsKeyClick'");
    target.mPriceButton = finder.castView(view, R.id.button_all_price, "field 'mPriceButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onParamsKeyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_all_model, "field 'mSeriesLevelButton' and method 'onParamsKeyClick'");
    target.mSeriesLevelButton = finder.castView(view, R.id.button_all_model, "field 'mSeriesLevelButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onParamsKeyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_all_sort, "field 'mSortButton' and method 'onParamsKeyClick'");
    target.mSortButton = finder.castView(view, R.id.button_all_sort, "field 'mSortButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onParamsKeyClick(p0);
      }
    });
    // The four images next to the filter buttons are stored only, with no listener attached here.
    view = finder.findRequiredView(source, R.id.img_all_brand, "field 'mBrandImg'");
    target.mBrandImg = finder.castView(view, R.id.img_all_brand, "field 'mBrandImg'");
    view = finder.findRequiredView(source, R.id.img_all_price, "field 'mPriceImg'");
    target.mPriceImg = finder.castView(view, R.id.img_all_price, "field 'mPriceImg'");
    view = finder.findRequiredView(source, R.id.img_all_model, "field 'mSeriesLevelImg'");
    target.mSeriesLevelImg = finder.castView(view, R.id.img_all_model, "field 'mSeriesLevelImg'");
    view = finder.findRequiredView(source, R.id.img_all_sort, "field 'mSortImg'");
    target.mSortImg = finder.castView(view, R.id.img_all_sort, "field 'mSortImg'");
    view = finder.findRequiredView(source, R.id.brand_list, "field 'mBrandListView'");
    target.mBrandListView = finder.castView(view, R.id.brand_list, "field 'mBrandListView'");
    // mPanelView is both stored and wired to onShadow; the four panels and panelMenu that follow
    // are stored without any listener of their own.
    view = finder.findRequiredView(source, R.id.panel_view, "field 'mPanelView' and method 'onShadow'");
    target.mPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShadow(p0);
      }
    });
    // These panel views are kept as plain Views, so no cast is needed and a view of any class is
    // accepted; handlers for the price and sort choices are attached further down.
    view = finder.findRequiredView(source, R.id.brand_panel, "field 'mBrandPanel'");
    target.mBrandPanel = view;
    view = finder.findRequiredView(source, R.id.price_panel, "field 'mPricePanel'");
    target.mPricePanel = view;
    view = finder.findRequiredView(source, R.id.serieslevel_panel, "field 'mSeriesLevelPanel'");
    target.mSeriesLevelPanel = view;
    view = finder.findRequiredView(source, R.id.sort_panel, "field 'mSortPanel'");
    target.mSortPanel = view;
    view = finder.findRequiredView(source, R.id.panel_menu, "field 'panelMenu'");
    target.panelMenu = view;
    // The reset control keeps a typed field and also calls clickResetFlowCondtion; the ids and
    // member names are used exactly as declared in R.id and on the fragment, so a rename on either
    // side must be made here as well.
    view = finder.findRequiredView(source, R.id.ll_reset_payment_fliter, "field 'llResetPaymentFliter' and method 'clickResetFlowCondtion'");
    target.llResetPaymentFliter = finder.castView(view, R.id.ll_reset_payment_fliter, "field 'llResetPaymentFliter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickResetFlowCondtion(p0);
      }
    });
    // The flow layout is stored through a cast with no listener; whatever fills it is done
    // elsewhere.
    view = finder.findRequiredView(source, R.id.flowLayout_all_fliter_items, "field 'flowLayoutAllFliterItems'");
    target.flowLayoutAllFliterItems = finder.castView(view, R.id.flowLayout_all_fliter_items, "field 'flowLayoutAllFliterItems'");
    // Both status bar fill views are stored as plain Views, with no cast and no listener.
    view = finder.findRequiredView(source, R.id.status_bar_fill, "field 'statusBarFill'");
    target.statusBarFill = view;
    view = finder.findRequiredView(source, R.id.status_bar_fill_2, "field 'statusBarFill2'");
    target.statusBarFill2 = view;
    // Field and method share the name btShowNum, which Java allows because fields and methods are
    // looked up separately; the listener calls the method with the clicked view.
    view = finder.findRequiredView(source, R.id.bt_show_num, "field 'btShowNum' and method 'btShowNum'");
    target.btShowNum = finder.castView(view, R.id.bt_show_num, "field 'btShowNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btShowNum(p0);
      }
    });
    // Each of the three ranges (car year, distance, displacement) binds a small label, a big label
    // and a range bar in that order, and unbind clears all nine in the same order.
    view = finder.findRequiredView(source, R.id.tv_car_year_small, "field 'tvCarYearSmall'");
    target.tvCarYearSmall = finder.castView(view, R.id.tv_car_year_small, "field 'tvCarYearSmall'");
    view = finder.findRequiredView(source, R.id.tv_car_year_big, "field 'tvCarYearBig'");
    target.tvCarYearBig = finder.castView(view, R.id.tv_car_year_big, "field 'tvCarYearBig'");
    // The range bar is cast to its field's type like the labels; no change listener is attached
    // here, so reacting to range changes is up to the fragment.
    view = finder.findRequiredView(source, R.id.rangebar_car_year, "field 'rbCarYear'");
    target.rbCarYear = finder.castView(view, R.id.rangebar_car_year, "field 'rbCarYear'");
    view = finder.findRequiredView(source, R.id.tv_distance_small, "field 'tvDistanceSmall'");
    target.tvDistanceSmall = finder.castView(view, R.id.tv_distance_small, "field 'tvDistanceSmall'");
    view = finder.findRequiredView(source, R.id.tv_distance_big, "field 'tvDistanceBig'");
    target.tvDistanceBig = finder.castView(view, R.id.tv_distance_big, "field 'tvDistanceBig'");
    view = finder.findRequiredView(source, R.id.rangebar_distance, "field 'rbDistance'");
    target.rbDistance = finder.castView(view, R.id.rangebar_distance, "field 'rbDistance'");
    view = finder.findRequiredView(source, R.id.tv_displacement_small, "field 'tvDisplacementSmall'");
    target.tvDisplacementSmall = finder.castView(view, R.id.tv_displacement_small, "field 'tvDisplacementSmall'");
    view = finder.findRequiredView(source, R.id.tv_displacement_big, "field 'tvDisplacementBig'");
    target.tvDisplacementBig = finder.castView(view, R.id.tv_displacement_big, "field 'tvDisplacementBig'");
    view = finder.findRequiredView(source, R.id.rangebar_displacement, "field 'rbDisplacement'");
    target.rbDisplacement = finder.castView(view, R.id.rangebar_displacement, "field 'rbDisplacement'");
    // From here on, views are bound for their click only: no field is stored, so unbind has
    // nothing to clear for them, and the lookup serves to require that the view exists before its
    // listener is set. Thirteen color rows, from ll_color_black to ll_color_other, share
    // styleColorClick.
    view = finder.findRequiredView(source, R.id.ll_color_black, "method 'styleColorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleColorClick(p0);
      }
    });
    // Each row gets its own listener instance, but every instance forwards to the same method, so
    // a tap on ll_color_red calls styleColorClick with the ll_color_red view.
    view = finder.findRequiredView(source, R.id.ll_color_write, "method 'styleColorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleColorClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_silver_gray, "method 'styleColorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleColorClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_dark_grey, "method 'styleColorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleColorClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_red, "method 'styleColorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleColorClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_orange, "method 'styleColorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleColorClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_green, "method 'styleColorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleColorClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_blue, "method 'styleColorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleColorClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_brown_tan, "method 'styleColorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleColorClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_purple, "method 'styleColorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleColorClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_champagne, "method 'styleColorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleColorClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_yellow, "method 'styleColorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleColorClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_other, "method 'styleColorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleColorClick(p0);
      }
    });
    // Six body-style views, tv_suv through tv_van, share styleModelsClick; the tapped view is the
    // handler's only argument.
    view = finder.findRequiredView(source, R.id.tv_suv, "method 'styleModelsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleModelsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mpv, "method 'styleModelsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleModelsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_roadster, "method 'styleModelsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleModelsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car, "method 'styleModelsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleModelsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_trunck, "method 'styleModelsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleModelsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_van, "method 'styleModelsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleModelsClick(p0);
      }
    });
    // Both gear box choices share styleGearBoxClick, with the clicked view telling the two apart.
    view = finder.findRequiredView(source, R.id.tv_gear_box_automatic, "method 'styleGearBoxClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleGearBoxClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gear_box_manual, "method 'styleGearBoxClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleGearBoxClick(p0);
      }
    });
    // Three seat views share styleSeatClick, each passing the view that was tapped.
    view = finder.findRequiredView(source, R.id.tv_seat_1, "method 'styleSeatClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleSeatClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_seat_2, "method 'styleSeatClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleSeatClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_seat_3, "method 'styleSeatClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleSeatClick(p0);
      }
    });
    // Five fuel views, tv_fuel_1 to tv_fuel_5, share styleFuelClick.
    view = finder.findRequiredView(source, R.id.tv_fuel_1, "method 'styleFuelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleFuelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fuel_2, "method 'styleFuelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleFuelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fuel_3, "method 'styleFuelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleFuelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fuel_4, "method 'styleFuelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleFuelClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fuel_5, "method 'styleFuelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleFuelClick(p0);
      }
    });
    // Ten discharge views, tv_discharge_1 to tv_discharge_10, share styleDischargeClick; a tap on
    // tv_discharge_4 calls it with that view.
    view = finder.findRequiredView(source, R.id.tv_discharge_1, "method 'styleDischargeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleDischargeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_2, "method 'styleDischargeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleDischargeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_3, "method 'styleDischargeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleDischargeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_4, "method 'styleDischargeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleDischargeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_5, "method 'styleDischargeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleDischargeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_6, "method 'styleDischargeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleDischargeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_7, "method 'styleDischargeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleDischargeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_8, "method 'styleDischargeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleDischargeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_9, "method 'styleDischargeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleDischargeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_10, "method 'styleDischargeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.styleDischargeClick(p0);
      }
    });
    // The address row has no field; addressClick is reached through this listener.
    view = finder.findRequiredView(source, R.id.ll_address_parent, "method 'addressClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addressClick(p0);
      }
    });
    // The refresh text likewise has no field and forwards its click to reSearch.
    view = finder.findRequiredView(source, R.id.tv_network_refresh, "method 'reSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reSearch(p0);
      }
    });
    // Four panel rows, ll_all_model, ll_all_sort, ll_all_brand and ll_all_price, share
    // onPanelClick, whose parameter is a LinearLayout rather than a View.
    view = finder.findRequiredView(source, R.id.ll_all_model, "method 'onPanelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam runs inside doClick, so the cast to LinearLayout is repeated on every click; a
        // row of another class would throw only when tapped, with a message naming doClick
        // argument 0 and onPanelClick parameter 0. The listener holds the finder for this reason.
        target.onPanelClick(finder.<android.widget.LinearLayout>castParam(p0, "doClick", 0, "onPanelClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all_sort, "method 'onPanelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPanelClick(finder.<android.widget.LinearLayout>castParam(p0, "doClick", 0, "onPanelClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all_brand, "method 'onPanelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPanelClick(finder.<android.widget.LinearLayout>castParam(p0, "doClick", 0, "onPanelClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all_price, "method 'onPanelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPanelClick(finder.<android.widget.LinearLayout>castParam(p0, "doClick", 0, "onPanelClick", 0));
      }
    });
    // The confirm button and the back image both go to onPriceBackAndConfirmClick; the passed view
    // is what distinguishes a confirm from a back.
    view = finder.findRequiredView(source, R.id.bt_price_confirm, "method 'onPriceBackAndConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPriceBackAndConfirmClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_price_back, "method 'onPriceBackAndConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPriceBackAndConfirmClick(p0);
      }
    });
    // Nine price buttons, home_btn_p1000 through home_btn_p60_top, share onPriceClick; a tap on
    // home_btn_p15 calls it with that button's view.
    view = finder.findRequiredView(source, R.id.home_btn_p1000, "method 'onPriceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_p5, "method 'onPriceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_p10, "method 'onPriceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_p15, "method 'onPriceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_p20, "method 'onPriceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_p30, "method 'onPriceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_p40, "method 'onPriceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_p60, "method 'onPriceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_p60_top, "method 'onPriceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    // Seven sort rows share onSortClick, whose parameter is a RelativeLayout, so castParam
    // converts the clicked view at click time, as with the panel rows.
    view = finder.findRequiredView(source, R.id.home_btn_sort_default, "method 'onSortClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSortClick(finder.<android.widget.RelativeLayout>castParam(p0, "doClick", 0, "onSortClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_sort_priceup, "method 'onSortClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSortClick(finder.<android.widget.RelativeLayout>castParam(p0, "doClick", 0, "onSortClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_sort_pricedown, "method 'onSortClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSortClick(finder.<android.widget.RelativeLayout>castParam(p0, "doClick", 0, "onSortClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_sort_mileup, "method 'onSortClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSortClick(finder.<android.widget.RelativeLayout>castParam(p0, "doClick", 0, "onSortClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_sort_miledown, "method 'onSortClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSortClick(finder.<android.widget.RelativeLayout>castParam(p0, "doClick", 0, "onSortClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.home_btn_sort_ageup, "method 'onSortClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSortClick(finder.<android.widget.RelativeLayout>castParam(p0, "doClick", 0, "onSortClick", 0));
      }
    });
    // This is the final lookup; reaching the end of bind means every required view was found and
    // every listener attached.
    view = finder.findRequiredView(source, R.id.home_btn_sort_agedown, "method 'onSortClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSortClick(finder.<android.widget.RelativeLayout>castParam(p0, "doClick", 0, "onSortClick", 0));
      }
    });
  }

  /**
   * Needs no finder or source, because it only writes nulls; it clears exactly the thirty-eight
   * fields bind assigns, in the same order, so the fragment no longer references those views.
   */
  @Override public void unbind(T target) {
    // Listeners are not removed: each one still captures the target, and the castParam ones also
    // capture the finder, for as long as the views live.
    target.sdvTopBanner = null;
    target.appBarLayout = null;
    target.ivBack = null;
    target.mSearchView = null;
    target.mListView = null;
    target.rlNoSearchCar = null;
    target.rlEmptyNoCityCar = null;
    target.tvAddress = null;
    target.rlSearchLayout = null;
    target.mBrandButton = null;
    target.mPriceButton = null;
    target.mSeriesLevelButton = null;
    target.mSortButton = null;
    target.mBrandImg = null;
    target.mPriceImg = null;
    target.mSeriesLevelImg = null;
    target.mSortImg = null;
    target.mBrandListView = null;
    target.mPanelView = null;
    target.mBrandPanel = null;
    target.mPricePanel = null;
    target.mSeriesLevelPanel = null;
    target.mSortPanel = null;
    target.panelMenu = null;
    target.llResetPaymentFliter = null;
    target.flowLayoutAllFliterItems = null;
    target.statusBarFill = null;
    target.statusBarFill2 = null;
    target.btShowNum = null;
    target.tvCarYearSmall = null;
    target.tvCarYearBig = null;
    target.rbCarYear = null;
    target.tvDistanceSmall = null;
    target.tvDistanceBig = null;
    target.rbDistance = null;
    target.tvDisplacementSmall = null;
    target.tvDisplacementBig = null;
    // Views bound only for clicks never had a field, so nothing about them is undone here.
    target.rbDisplacement = null;
  }
}
