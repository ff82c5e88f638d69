/*
 * Connects the violations inquiry fragment's layout views to its fields and click handler. bind
 * finds each required view by id in source, casts it into the matching field on target and, for
 * four clickable views, installs a listener that forwards to target.onViewClicked, so one method
 * handles every tap. unbind nulls the six fields; example_look has no field, so it has nothing to
 * clear.
 */
package cn.elvenia.secondhandcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class HomeViolationsInquiryFragment$$ViewBinder<T extends cn.elvenia.secondhandcar.fragment.HomeViolationsInquiryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and method in the error raised when the layout lacks
    // this id, so a renamed view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.edt_car_type, "field 'edtCarType' and method 'onViewClicked'");
    target.edtCarType = finder.castView(view, R.id.edt_car_type, "field 'edtCarType'");
    // DebouncingOnClickListener ignores a tap that lands while an earlier tap is still being
    // handled, so a double tap reaches onViewClicked once; the view's own id lets the handler tell
    // the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_car_license_attribution, "field 'edtCarLicenseAttribution' and method 'onViewClicked'");
    target.edtCarLicenseAttribution = finder.castView(view, R.id.edt_car_license_attribution, "field 'edtCarLicenseAttribution'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_car_license_number, "field 'edtCarLicenseNumber'");
    target.edtCarLicenseNumber = finder.castView(view, R.id.edt_car_license_number, "field 'edtCarLicenseNumber'");
    view = finder.findRequiredView(source, R.id.edt_engine_number, "field 'edtEngineNumber'");
    target.edtEngineNumber = finder.castView(view, R.id.edt_engine_number, "field 'edtEngineNumber'");
    view = finder.findRequiredView(source, R.id.edt_car_frame_number, "field 'edtCarFrameNumber'");
    target.edtCarFrameNumber = finder.castView(view, R.id.edt_car_frame_number, "field 'edtCarFrameNumber'");
    view = finder.findRequiredView(source, R.id.inquire, "field 'inquire' and method 'onViewClicked'");
    target.inquire = finder.castView(view, R.id.inquire, "field 'inquire'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // example_look is wired for clicks only: the fragment keeps no field for it.
    view = finder.findRequiredView(source, R.id.example_look, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the fragment holding no views once its view hierarchy is torn
    // down.
    target.edtCarType = null;
    target.edtCarLicenseAttribution = null;
    target.edtCarLicenseNumber = null;
    target.edtEngineNumber = null;
    target.edtCarFrameNumber = null;
    target.inquire = null;
  }
}
