/*
 * Connects ProduceQrcodeActivity's view fields to the views found in a layout source, and sends
 * back-button clicks to its onClickBack. bind must run before the activity uses these fields, and
 * unbind sets them back to null.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class ProduceQrcodeActivity$$ViewBinder<T extends ProduceQrcodeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails if the id is missing, and its message names the field;
     * castView then converts the view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.qrcode_parent, "field 'mQrcodeParent'");
        target.mQrcodeParent = view;
        view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
        target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.content_parent, "field 'mContentLayout'");
        target.mContentLayout = finder.castView(view, R.id.content_parent, "field 'mContentLayout'");
        // The nav_back view is looked up only to attach the listener and is not kept in any field.
        view = finder.findRequiredView(source, R.id.nav_back, "method 'onClickBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mQrcodeParent = null;
        target.ivQrcode = null;
        target.tvHint = null;
        target.mContentLayout = null;
    }
}
