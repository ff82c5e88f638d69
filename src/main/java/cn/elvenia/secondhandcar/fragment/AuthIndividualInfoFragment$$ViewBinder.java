/*
 * Wires the views of AuthIndividualInfoFragment to its fields. bind looks up thirteen views by
 * resource id in source and casts each one to its field's type, except where the field is a plain
 * View. It stores each view on the target. Six of those views (region, idCard, idCardClose,
 * license, licenseClose and submit) get a debouncing click listener that forwards to the target's
 * single click method, which tells them apart by view id. unbind nulls the same thirteen fields,
 * and bind must run before the fragment reads any of them.
 */
package cn.elvenia.secondhandcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class AuthIndividualInfoFragment$$ViewBinder<T extends AuthIndividualInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source, and the description string names
    // the field and method in that failure message, so each lookup reports which binding broke.
    view = finder.findRequiredView(source, R.id.real_name, "field 'realName'");
    target.realName = finder.castView(view, R.id.real_name, "field 'realName'");
    view = finder.findRequiredView(source, R.id.car_shop, "field 'carShop'");
    target.carShop = finder.castView(view, R.id.car_shop, "field 'carShop'");
    // The region view is both a field and a click source, so its lookup description names both,
    // and the listener is attached to the same view object that was just stored.
    view = finder.findRequiredView(source, R.id.region, "field 'region' and method 'click'");
    target.region = finder.castView(view, R.id.region, "field 'region'");
    // The debouncing listener ignores rapid repeated taps, so one quick double tap runs click once
    // instead of opening the city picker twice.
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
    // idCardClose, addIdCard, licenseClose, addLicense and submit are declared as plain View, so
    // the found view is assigned directly without castView.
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
    // submit is bound last, and its listener sends taps to the same click method, which starts
    // building the submission.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'click'");
    target.submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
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
