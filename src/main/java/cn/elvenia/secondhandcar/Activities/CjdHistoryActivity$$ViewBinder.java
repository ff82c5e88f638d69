/*
 * Binds the history screen's web view, progress bar and title to a CjdHistoryActivity and routes
 * two clicks to it. bind looks up and casts the three fields, then attaches click listeners to the
 * back button and the QR code view, which call onBackClick and onQrcode. unbind clears only the
 * three fields; the two clickable views are never stored on the target.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CjdHistoryActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.CjdHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'");
    target.mCircleBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'mCircleBar'"), R.id.progress_bar, "field 'mCircleBar'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // The local view is reused for each clickable view, and the description names only the method
    // because no field keeps this view.
    view = (View) finder.findRequiredView(source, R.id.nav_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // Clicks on this view go to onQrcode, which opens the QR code screen.
    view = (View) finder.findRequiredView(source, R.id.tv_qrcode, "method 'onQrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrcode(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay attached to their views.
    target.mWebView = null;
    target.mCircleBar = null;
    target.tvTitle = null;
  }
}
