/*
 * Wires EvalDataActivity's views: it looks up the WebView and the ProgressBar by id, failing if
 * either is missing. It also attaches a debounced click listener to the back button that forwards
 * to onBackClick. Unbinding clears both view fields, but the click listener stays on the button.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class EvalDataActivity$$ViewBinder<T extends EvalDataActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.circle, "field 'mCircleBar'");
    target.mCircleBar = finder.castView(view, R.id.circle, "field 'mCircleBar'");
    view = finder.findRequiredView(source, R.id.nav_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mCircleBar = null;
  }
}
