/*
 * Binds the four toolbar views of Report4sActivity by id through the Finder, failing if any is
 * missing. It routes clicks on the back arrow and the right-hand text to the activity's
 * onViewClicked and onSubsidy through debouncing listeners. unbind nulls the same four fields, so
 * the activity holds no views after teardown.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class Report4sActivity$$ViewBinder<T extends Report4sActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The looked-up View is kept in a local so one lookup serves both the field and the
		// listener.
		view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
		target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
		// A debouncing listener drops extra clicks that arrive during the same short window, so a
		// double tap doesn't pop twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
		view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onSubsidy'");
		target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSubsidy();
			}
		});
		target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
	}

	@Override
	public void unbind(T target) {
		target.navBack = null;
		target.tvToolbarTitle = null;
		target.tvRight = null;
		target.imgRight = null;
	}
}
