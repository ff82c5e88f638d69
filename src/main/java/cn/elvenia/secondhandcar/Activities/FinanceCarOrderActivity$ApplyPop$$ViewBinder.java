/*
 * Binds the ApplyPop popup's views to its fields and forwards clicks on img_close, text_code and
 * btn_apply to ApplyPop.onViewClicked. The ApplyPop constructor passes its inflated content view
 * as source, so every lookup searches only the popup layout. unbind nulls the seven fields again.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

/**
 * T is ApplyPop or a subclass. The inner class's binder name joins the outer and inner class names
 * with a $.
 */
public class FinanceCarOrderActivity$ApplyPop$$ViewBinder<T extends FinanceCarOrderActivity.ApplyPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = (ImageView) finder.castView(view, R.id.img_close, "field 'imgClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_desc, "field 'tvTitleDesc'"), R.id.tv_title_desc, "field 'tvTitleDesc'");
    // edit_code is cast to TextView rather than EditText, so the layout may use either. ApplyPop
    // only sets this view to the phone number and reads its text back.
    target.editCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.edit_code, "field 'editCode'"), R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.text_code, "field 'textCode' and method 'onViewClicked'");
    target.textCode = (TextView) finder.castView(view, R.id.text_code, "field 'textCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'"), R.id.edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = (Button) finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners set by bind stay on the popup's views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgClose = null;
    target.tvTitleDesc = null;
    target.editCode = null;
    target.textCode = null;
    target.editPassword = null;
    target.btnApply = null;
  }
}
