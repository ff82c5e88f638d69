/*
 * Connects the violation inquiry screen's layout to its ten view fields and routes clicks from
 * five of them to one shared handler. bind finds each required view by id and casts it to the
 * field's type. The two selector fields, the query button, and the example and history entries
 * each get a listener that calls onViewClicked, which switches on the view id. unbind nulls all
 * ten fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class ViolationsInquiryActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.ViolationsInquiryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Car type and plate region are TextViews rather than EditTexts. They are filled by picking
    // from a popup, so they get click listeners instead of typed input.
    view = finder.findRequiredView(source, R.id.edt_car_type, "field 'edtCarType' and method 'onViewClicked'");
    target.edtCarType = (TextView) finder.castView(view, R.id.edt_car_type, "field 'edtCarType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_car_license_attribution, "field 'edtCarLicenseAttribution' and method 'onViewClicked'");
    target.edtCarLicenseAttribution = (TextView) finder.castView(view, R.id.edt_car_license_attribution, "field 'edtCarLicenseAttribution'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The three typed fields get no listener; their text is read only when the query runs.
    view = finder.findRequiredView(source, R.id.edt_car_license_number, "field 'edtCarLicenseNumber'");
    target.edtCarLicenseNumber = (EditText) finder.castView(view, R.id.edt_car_license_number, "field 'edtCarLicenseNumber'");
    view = finder.findRequiredView(source, R.id.edt_engine_number, "field 'edtEngineNumber'");
    target.edtEngineNumber = (EditText) finder.castView(view, R.id.edt_engine_number, "field 'edtEngineNumber'");
    view = finder.findRequiredView(source, R.id.edt_car_frame_number, "field 'edtCarFrameNumber'");
    target.edtCarFrameNumber = (EditText) finder.castView(view, R.id.edt_car_frame_number, "field 'edtCarFrameNumber'");
    view = finder.findRequiredView(source, R.id.inquire, "field 'inquire' and method 'onViewClicked'");
    target.inquire = (TextView) finder.castView(view, R.id.inquire, "field 'inquire'");
    // Every listener calls the same method, so a newly clickable view also needs its id handled in
    // the switch inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.example_look, "field 'exampleLook' and method 'onViewClicked'");
    target.exampleLook = (TextView) finder.castView(view, R.id.example_look, "field 'exampleLook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.histories, "field 'histories' and method 'onViewClicked'");
    target.histories = (TextView) finder.castView(view, R.id.histories, "field 'histories'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // navBack is bound here without a listener; the activity attaches its own back handler in
    // setupView.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack'");
    target.navBack = (ImageView) finder.castView(view, R.id.nav_back, "field 'navBack'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
  }

  /**
   * After unbind these fields are null, so no later callback may touch them.
   */
  @Override public void unbind(T target) {
    target.edtCarType = null;
    target.edtCarLicenseAttribution = null;
    target.edtCarLicenseNumber = null;
    target.edtEngineNumber = null;
    target.edtCarFrameNumber = null;
    target.inquire = null;
    target.exampleLook = null;
    target.histories = null;
    target.navBack = null;
    target.tvToolbarTitle = null;
  }
}
