/*
 * Binds HotInfoHolder's title text, picture and date text to their ids through the ButterKnife
 * Finder, which requires each view and casts it to the field's type, and nulls the same three
 * fields on unbind so the holder drops its views.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class HotInfoAdapter$HotInfoHolder$$ViewBinder<T extends HotInfoAdapter.HotInfoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name is used only in the Finder's error message when the view is
        // missing or of the wrong type.
        target.tvHotPopularInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hot_popular_info, "field 'tvHotPopularInfo'"), R.id.tv_hot_popular_info, "field 'tvHotPopularInfo'");
        target.sdvHotPopularInfo = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.sdv_hot_popular_info, "field 'sdvHotPopularInfo'"), R.id.sdv_hot_popular_info, "field 'sdvHotPopularInfo'");
        target.tvHotPopularDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hot_popular_date, "field 'tvHotPopularDate'"), R.id.tv_hot_popular_date, "field 'tvHotPopularDate'");
    }

    @Override
    public void unbind(T target) {
        target.tvHotPopularInfo = null;
        target.sdvHotPopularInfo = null;
        target.tvHotPopularDate = null;
    }
}
