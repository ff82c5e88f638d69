/*
 * Binds the views of the annual-inspection submit screen onto the fields of
 * AtYearCheckSubmitActivity and routes their clicks to its onViewClicked. bind looks up each view
 * by resource id in the given source, casts it to the field's declared type and stores it on the
 * target. Views that are clickable also get a debouncing listener that forwards to the same single
 * handler. unbind clears those fields again. bind must run before the activity touches any bound
 * field, and the activity must not use them after unbind.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class AtYearCheckSubmitActivity$$ViewBinder<T extends AtYearCheckSubmitActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is missing from the layout, and castView throws when the
     * view has the wrong class. The quoted description only names the field or method in that
     * error message, so every id listed here must exist in the inflated layout or binding fails.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same view both fills a field and receives a click listener, so it is looked up once
        // and the local variable is reused for both steps.
        View view = (View) finder.findRequiredView(source, R.id.select_baodan1, "field 'selectBaodan1' and method 'onViewClicked'");
        target.selectBaodan1 = (SimpleDraweeView) finder.castView(view, R.id.select_baodan1, "field 'selectBaodan1'");
        // DebouncingOnClickListener drops clicks that arrive while a previous one is still being
        // dispatched, which keeps a double tap from running onViewClicked twice, for example from
        // starting two submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Placeholder views are only stored, never given listeners, because the activity just
        // toggles their visibility once an image is chosen.
        target.baodan1Placeholder = (View) finder.findRequiredView(source, R.id.baodan1_placeholder, "field 'baodan1Placeholder'");
        view = (View) finder.findRequiredView(source, R.id.select_baodan2, "field 'selectBaodan2' and method 'onViewClicked'");
        target.selectBaodan2 = (SimpleDraweeView) finder.castView(view, R.id.select_baodan2, "field 'selectBaodan2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.baodan2Placeholder = (View) finder.findRequiredView(source, R.id.baodan2_placeholder, "field 'baodan2Placeholder'");
        view = (View) finder.findRequiredView(source, R.id.select_xingshizheng, "field 'selectXingshizheng' and method 'onViewClicked'");
        target.selectXingshizheng = (SimpleDraweeView) finder.castView(view, R.id.select_xingshizheng, "field 'selectXingshizheng'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.xingshizhengPlaceholder = (View) finder.findRequiredView(source, R.id.xingshizheng_placeholder, "field 'xingshizhengPlaceholder'");
        view = (View) finder.findRequiredView(source, R.id.car_license_attribution, "field 'carLicenseAttribution' and method 'onViewClicked'");
        target.carLicenseAttribution = (TextView) finder.castView(view, R.id.car_license_attribution, "field 'carLicenseAttribution'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain input fields need no listener, so lookup and cast are done inline without the
        // shared local variable.
        target.name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.phone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
        view = (View) finder.findRequiredView(source, R.id.date, "field 'date' and method 'onViewClicked'");
        target.date = (TextView) finder.castView(view, R.id.date, "field 'date'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dateLayout = (View) finder.findRequiredView(source, R.id.date_layout, "field 'dateLayout'");
        view = (View) finder.findRequiredView(source, R.id.time_quantum, "field 'timeQuantum' and method 'onViewClicked'");
        target.timeQuantum = (TextView) finder.castView(view, R.id.time_quantum, "field 'timeQuantum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.timeQuantumLayout = (View) finder.findRequiredView(source, R.id.time_quantum_layout, "field 'timeQuantumLayout'");
        target.carNo = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.car_no, "field 'carNo'"), R.id.car_no, "field 'carNo'");
        target.address = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
        target.addressCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_city, "field 'addressCity'"), R.id.address_city, "field 'addressCity'");
        target.addressTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_title, "field 'addressTitle'"), R.id.address_title, "field 'addressTitle'");
        target.navBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.nav_back, "field 'navBack'"), R.id.nav_back, "field 'navBack'");
        target.tvToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        ((View) finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // The submit button has no field on the target; only its click listener is installed,
            // and onViewClicked tells it apart by its view id.
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned so the activity no longer holds the views. The click
     * listeners set in bind stay on the views, and the submit button is not touched here because
     * it was never stored on the target.
     */
    public void unbind(T target) {
        target.selectBaodan1 = null;
        target.baodan1Placeholder = null;
        target.selectBaodan2 = null;
        target.baodan2Placeholder = null;
        target.selectXingshizheng = null;
        target.xingshizhengPlaceholder = null;
        target.carLicenseAttribution = null;
        target.name = null;
        target.phone = null;
        target.date = null;
        target.dateLayout = null;
        target.timeQuantum = null;
        target.timeQuantumLayout = null;
        target.carNo = null;
        target.address = null;
        target.addressCity = null;
        target.addressTitle = null;
        target.navBack = null;
        target.tvToolbarTitle = null;
    }
}
