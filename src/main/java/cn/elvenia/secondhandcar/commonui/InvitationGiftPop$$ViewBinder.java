/*
 * Wires an InvitationGiftPop to its inflated layout. bind looks up the content text view and the
 * close image, and sends close-image clicks to onViewClicked; unbind clears both fields again.
 */
package cn.elvenia.secondhandcar.commonui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class InvitationGiftPop$$ViewBinder<T extends InvitationGiftPop> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming 'tvContent' if the layout lacks tv_content, so a
    // broken layout fails at bind time.
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    View view;
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    // A DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled; doClick then forwards to the popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvContent = null;
    target.imgClose = null;
  }
}
