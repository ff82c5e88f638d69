/*
 * Wires the upload fragment's views into its fields and sends clicks on the brand cell, the colour
 * cell and the confirm button to the fragment's single onViewClicked handler. bind looks up each
 * id in the source, casts the view and stores it in the target. unbind clears the same seven
 * fields so the fragment keeps no view references after teardown. bind must run before the
 * fragment reads any of these fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.secondhandcar.commonui.ReleaseItemCell;
import cn.elvenia.ustcar.R;

public class UploadNewCarFragment$$ViewBinder<T extends UploadNewCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the description
    // string names the field and any method in that failure.
    view = finder.findRequiredView(source, R.id.rc_photo, "field 'rcPhoto'");
    target.rcPhoto = finder.castView(view, R.id.rc_photo, "field 'rcPhoto'");
    view = finder.findRequiredView(source, R.id.ric_brand, "field 'ricBrand' and method 'onViewClicked'");
    target.ricBrand = finder.castView(view, R.id.ric_brand, "field 'ricBrand'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_color, "field 'ricColor' and method 'onViewClicked'");
    target.ricColor = finder.castView(view, R.id.ric_color, "field 'ricColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_remark, "field 'editRemark'");
    target.editRemark = finder.castView(view, R.id.edit_remark, "field 'editRemark'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_car_content, "field 'llCarContent'");
    target.llCarContent = finder.castView(view, R.id.ll_car_content, "field 'llCarContent'");
    view = finder.findRequiredView(source, R.id.slv_content, "field 'slvContent'");
    target.slvContent = finder.castView(view, R.id.slv_content, "field 'slvContent'");
  }

  @Override
  public void unbind(T target) {
    target.rcPhoto = null;
    target.ricBrand = null;
    target.ricColor = null;
    target.editRemark = null;
    target.btnConfirm = null;
    target.llCarContent = null;
    target.slvContent = null;
  }
}
