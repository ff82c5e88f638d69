/*
 * Connects the fragment's WebView and progress-bar fields to views found in the given source, and
 * clears both fields again when unbinding.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class MaintainRecordFragment$$ViewBinder<T extends MaintainRecordFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so each
        // field is set only from a view that exists.
        view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.circle, "field 'mCircleBar'");
        target.mCircleBar = finder.castView(view, R.id.circle, "field 'mCircleBar'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.mCircleBar = null;
    }
}
