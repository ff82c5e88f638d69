/*
 * Binds the seven views of EvaluateRecordAdapter's RecordViewHolder, one image view and six text
 * views, to the holder's fields, and clears them on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by name and passes the row view as the source.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class EvaluateRecordAdapter$RecordViewHolder$$ViewBinder<T extends EvaluateRecordAdapter.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // sdvCarBrand is cast to SimpleDraweeView, so the view under sdv_car_brand must be that
        // type or a subclass; otherwise the cast fails with an error naming the quoted field.
        view = finder.findRequiredView(source, R.id.sdv_car_brand, "field 'sdvCarBrand'");
        target.sdvCarBrand = finder.castView(view, R.id.sdv_car_brand, "field 'sdvCarBrand'");
        view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
        target.tvCarName = finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
        view = finder.findRequiredView(source, R.id.tv_vin_tip, "field 'tvVinTip'");
        target.tvVinTip = finder.castView(view, R.id.tv_vin_tip, "field 'tvVinTip'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_money_status, "field 'tvMoneyStatus'");
        target.tvMoneyStatus = finder.castView(view, R.id.tv_money_status, "field 'tvMoneyStatus'");
        // The id is tv_record_status while the field is spelled tvRecordstatus, and the
        // description string uses the field's spelling.
        view = finder.findRequiredView(source, R.id.tv_record_status, "field 'tvRecordstatus'");
        target.tvRecordstatus = finder.castView(view, R.id.tv_record_status, "field 'tvRecordstatus'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.sdvCarBrand = null;
        target.tvCarName = null;
        target.tvVinTip = null;
        target.tvStatus = null;
        target.tvDate = null;
        target.tvMoneyStatus = null;
        target.tvRecordstatus = null;
    }
}
