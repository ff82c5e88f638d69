/*
 * Binds the seven views of Evaluate4sReportAdapter's ReportViewHolder to the holder's fields, and
 * clears them again on unbind. ButterKnife.bind, called in the holder's constructor, finds this
 * class by the holder's class name plus the $$ViewBinder suffix and runs bind with the row view as
 * the source.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

/**
 * The type parameter lets one binder serve ReportViewHolder or any subclass, because every
 * assignment goes through fields declared on ReportViewHolder.
 */
public class Evaluate4sReportAdapter$ReportViewHolder$$ViewBinder<T extends Evaluate4sReportAdapter.ReportViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks up a view by id under the source and casts it to the field's type. If
        // the id is missing, ButterKnife raises an error naming the quoted field.
        view = finder.findRequiredView(source, R.id.img_calendar, "field 'imgCalendar'");
        target.imgCalendar = finder.castView(view, R.id.img_calendar, "field 'imgCalendar'");
        view = finder.findRequiredView(source, R.id.tv_detail_time, "field 'tvDetailTime'");
        target.tvDetailTime = finder.castView(view, R.id.tv_detail_time, "field 'tvDetailTime'");
        view = finder.findRequiredView(source, R.id.tv_detail_licheng, "field 'tvDetailLicheng'");
        target.tvDetailLicheng = finder.castView(view, R.id.tv_detail_licheng, "field 'tvDetailLicheng'");
        view = finder.findRequiredView(source, R.id.tv_detail_status, "field 'tvDetailStatus'");
        target.tvDetailStatus = finder.castView(view, R.id.tv_detail_status, "field 'tvDetailStatus'");
        view = finder.findRequiredView(source, R.id.tv_detail_detail, "field 'tvDetailDetail'");
        target.tvDetailDetail = finder.castView(view, R.id.tv_detail_detail, "field 'tvDetailDetail'");
        view = finder.findRequiredView(source, R.id.tv_detail_cailiao, "field 'tvDetailCailiao'");
        target.tvDetailCailiao = finder.castView(view, R.id.tv_detail_cailiao, "field 'tvDetailCailiao'");
        view = finder.findRequiredView(source, R.id.tv_detail_other, "field 'tvDetailOther'");
        target.tvDetailOther = finder.castView(view, R.id.tv_detail_other, "field 'tvDetailOther'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the row's views; after this,
        // reading any of them yields null.
        target.imgCalendar = null;
        target.tvDetailTime = null;
        target.tvDetailLicheng = null;
        target.tvDetailStatus = null;
        target.tvDetailDetail = null;
        target.tvDetailCailiao = null;
        target.tvDetailOther = null;
    }
}
