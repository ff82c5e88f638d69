/*
 * Fills the six view fields of a NeedsHolder from a single list row. The NeedsHolder constructor
 * runs it through ButterKnife.bind(this, itemView), so source is that row's view and each lookup
 * searches only inside it. unbind sets the same fields back to null.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MyNeedsActivity$NeedsAdapter$NeedsHolder$$ViewBinder<T extends MyNeedsActivity.NeedsAdapter.NeedsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the description text if the row layout lacks the id.
        // castView then checks that the view matches the field's type.
        target.sdDealer = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.sd_dealer, "field 'sdDealer'"), R.id.sd_dealer, "field 'sdDealer'");
        target.tvDealerName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dealer_name, "field 'tvDealerName'"), R.id.tv_dealer_name, "field 'tvDealerName'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvNeedsDatils = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_needs_datils, "field 'tvNeedsDatils'"), R.id.tv_needs_datils, "field 'tvNeedsDatils'");
        target.tvNeedsPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_needs_price, "field 'tvNeedsPrice'"), R.id.tv_needs_price, "field 'tvNeedsPrice'");
        target.tvNeedsLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_needs_location, "field 'tvNeedsLocation'"), R.id.tv_needs_location, "field 'tvNeedsLocation'");
    }

    @Override
    public void unbind(T target) {
        // These fields are cleared in the same order they were bound, and nothing else on the
        // holder is touched.
        target.sdDealer = null;
        target.tvDealerName = null;
        target.tvTime = null;
        target.tvNeedsDatils = null;
        target.tvNeedsPrice = null;
        target.tvNeedsLocation = null;
    }
}
