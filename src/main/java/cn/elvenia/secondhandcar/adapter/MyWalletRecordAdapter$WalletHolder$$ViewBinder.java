/*
 * Fills the five view fields of MyWalletRecordAdapter.WalletHolder (icon, name, time, amount and
 * status) by looking each id up through the ButterKnife Finder, which requires the view and casts
 * it to the field's type. unbind nulls the same five fields so the holder drops its views.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class MyWalletRecordAdapter$WalletHolder$$ViewBinder<T extends MyWalletRecordAdapter.WalletHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name is used only in the Finder's error message when the view is
        // missing or of the wrong type.
        target.imgRecrodTip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_recrod_tip, "field 'imgRecrodTip'"), R.id.img_recrod_tip, "field 'imgRecrodTip'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    }

    @Override
    public void unbind(T target) {
        target.imgRecrodTip = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvMoney = null;
        target.tvStatus = null;
    }
}
