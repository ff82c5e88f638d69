/*
 * Connects AuthCarDealerInfoFragment's fields to views from its layout and routes clicks to that
 * fragment's single click method. bind looks up each id in source through the finder, casts the
 * view to the field's type where the field needs one, assigns it, and then attaches debouncing
 * listeners to six of the views. unbind clears all thirteen fields. bind must run before the
 * fragment touches any of these fields, and unbind leaves them null until bind runs again.
 */
package cn.elvenia.secondhandcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class AuthCarDealerInfoFragment$$ViewBinder<T extends AuthCarDealerInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, and the quoted description in its
   * error names the field and, where there is one, the click method. Each lookup reuses the local
   * view so that the listener that follows attaches to the view that was just bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.real_name, "field 'realName'");
    target.realName = finder.castView(view, R.id.real_name, "field 'realName'");
    view = finder.findRequiredView(source, R.id.car_shop, "field 'carShop'");
    target.carShop = finder.castView(view, R.id.car_shop, "field 'carShop'");
    view = finder.findRequiredView(source, R.id.region, "field 'region' and method 'click'");
    target.region = finder.castView(view, R.id.region, "field 'region'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // target.click once. The view itself is passed on, and the fragment uses its id to tell which
    // control was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.street, "field 'street'");
    target.street = finder.castView(view, R.id.street, "field 'street'");
    view = finder.findRequiredView(source, R.id.other_contact, "field 'otherContact'");
    target.otherContact = finder.castView(view, R.id.other_contact, "field 'otherContact'");
    view = finder.findRequiredView(source, R.id.wechat_number, "field 'wechatNumber'");
    target.wechatNumber = finder.castView(view, R.id.wechat_number, "field 'wechatNumber'");
    view = finder.findRequiredView(source, R.id.id_card, "field 'idCard' and method 'click'");
    target.idCard = finder.castView(view, R.id.id_card, "field 'idCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_card_close, "field 'idCardClose' and method 'click'");
    // idCardClose, addIdCard, licenseClose, addLicense and submit are plain View fields, so they
    // are assigned without castView.
    target.idCardClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_id_card, "field 'addIdCard'");
    target.addIdCard = view;
    view = finder.findRequiredView(source, R.id.license, "field 'license' and method 'click'");
    target.license = finder.castView(view, R.id.license, "field 'license'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.license_close, "field 'licenseClose' and method 'click'");
    target.licenseClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_license, "field 'addLicense'");
    target.addLicense = view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'click'");
    target.submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls every bound field but leaves the click listeners on the views. The fragment must not
   * touch these fields again until bind runs.
   */
  @Override public void unbind(T target) {
    target.realName = null;
    target.carShop = null;
    target.region = null;
    target.street = null;
    target.otherContact = null;
    target.wechatNumber = null;
    target.idCard = null;
    target.idCardClose = null;
    target.addIdCard = null;
    target.license = null;
    target.licenseClose = null;
    target.addLicense = null;
    target.submit = null;
  }
}
