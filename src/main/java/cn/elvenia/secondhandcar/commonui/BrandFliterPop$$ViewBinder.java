/*
 * Binds the three views BrandFliterPop needs from its inflated layout into the popup's
 * package-visible fields, and clears them again. bind looks up each id as a required view, which
 * fails with the quoted field name if it is absent, then casts it to the field's type; unbind
 * nulls the same three fields.
 */
package cn.elvenia.secondhandcar.commonui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class BrandFliterPop$$ViewBinder<T extends BrandFliterPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_list, "field 'brandList'");
    target.brandList = finder.castView(view, R.id.brand_list, "field 'brandList'");
    view = finder.findRequiredView(source, R.id.indexBar, "field 'indexBar'");
    target.indexBar = finder.castView(view, R.id.indexBar, "field 'indexBar'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'tvSideBarHint'");
    target.tvSideBarHint = finder.castView(view, R.id.tvSideBarHint, "field 'tvSideBarHint'");
  }

  @Override public void unbind(T target) {
    target.brandList = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
  }
}
