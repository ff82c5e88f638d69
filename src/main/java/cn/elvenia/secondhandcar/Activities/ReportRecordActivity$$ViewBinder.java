/*
 * Binds the back arrow, the two tab headers with their titles and dividers, the WebView and the
 * progress bar of ReportRecordActivity by id, failing if any is missing. Both tab containers send
 * their clicks to the same onViewClicked(View), which tells them apart by the clicked view's id.
 * unbind nulls every bound field.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class ReportRecordActivity$$ViewBinder<T extends ReportRecordActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The View is reused for the field and for its click listener, so each id is looked up
		// once.
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backClick'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The clicked view is passed on as the handler's argument.
				target.backClick(p0);
			}
		});
		target.tv4sTitle = finder.castView(finder.findRequiredView(source, R.id.tv_4s_title, "field 'tv4sTitle'"), R.id.tv_4s_title, "field 'tv4sTitle'");
		// The dividers are stored as plain View, so no castView step is needed.
		target.view4sDivider = finder.findRequiredView(source, R.id.view_4s_divider, "field 'view4sDivider'");
		view = finder.findRequiredView(source, R.id.ll_4s, "field 'll4s' and method 'onViewClicked'");
		target.ll4s = finder.castView(view, R.id.ll_4s, "field 'll4s'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvInsuranceTitle = finder.castView(finder.findRequiredView(source, R.id.tv_insurance_title, "field 'tvInsuranceTitle'"), R.id.tv_insurance_title, "field 'tvInsuranceTitle'");
		target.viewInsuranceDivider = finder.findRequiredView(source, R.id.view_insurance_divider, "field 'viewInsuranceDivider'");
		// This listener calls the same handler as the 4S tab's listener. The handler's id switch
		// decides which tab to show.
		view = finder.findRequiredView(source, R.id.ll_insurance, "field 'llInsurance' and method 'onViewClicked'");
		target.llInsurance = finder.castView(view, R.id.ll_insurance, "field 'llInsurance'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.webView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
		// The progressBar field is bound to the view with id circle, so the field and id names
		// differ.
		target.progressBar = finder.castView(finder.findRequiredView(source, R.id.circle, "field 'progressBar'"), R.id.circle, "field 'progressBar'");
	}

	@Override
	public void unbind(T target) {
		target.ivBack = null;
		target.tv4sTitle = null;
		target.view4sDivider = null;
		target.ll4s = null;
		target.tvInsuranceTitle = null;
		target.viewInsuranceDivider = null;
		target.llInsurance = null;
		target.webView = null;
		target.progressBar = null;
	}
}
