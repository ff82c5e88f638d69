/*
 * Binds the five text views of EvaluateDetailRecordAdapter's RecordViewHolder to its fields and
 * clears them on unbind. ButterKnife.bind in the holder's constructor finds this class by name and
 * runs bind on the row view.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class EvaluateDetailRecordAdapter$RecordViewHolder$$ViewBinder<T extends EvaluateDetailRecordAdapter.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup requires the id to exist under the source; a missing view, or one that
        // cannot be cast to TextView, raises an error naming the quoted field.
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
        target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
        view = finder.findRequiredView(source, R.id.tv_xiangmu, "field 'tvXiangmu'");
        target.tvXiangmu = finder.castView(view, R.id.tv_xiangmu, "field 'tvXiangmu'");
        view = finder.findRequiredView(source, R.id.tv_cailiao, "field 'tvCailiao'");
        target.tvCailiao = finder.castView(view, R.id.tv_cailiao, "field 'tvCailiao'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the holder's references to the row's views.
        target.tvState = null;
        target.tvDate = null;
        target.tvDistance = null;
        target.tvXiangmu = null;
        target.tvCailiao = null;
    }
}
