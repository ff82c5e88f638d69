/*
 * Connects the vehicle-condition screen's toolbar, tab strip and pager views to its fields and
 * hooks up two click handlers. bind looks up each required view by id in the source and casts it.
 * For the back arrow and the right text it also attaches a listener that calls the screen's
 * backClick or rightClick. unbind nulls all six fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Car4SActivity$$ViewBinder<T extends Car4SActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the listener, which is why the description names
        // both. The shared view local is reused for the second such pair.
        view = (View) finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'backClick'");
        target.navBack = (ImageView) finder.castView(view, R.id.nav_back, "field 'navBack'");
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
        // double tap reaches backClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick(v);
            }
        });
        target.tvToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'rightClick'");
        target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rightClick(v);
            }
        });
        target.imgRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
        target.miInquiryMayi = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.mi_inquiry_mayi, "field 'miInquiryMayi'"), R.id.mi_inquiry_mayi, "field 'miInquiryMayi'");
        target.vpInquiryMayi = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_inquiry_mayi, "field 'vpInquiryMayi'"), R.id.vp_inquiry_mayi, "field 'vpInquiryMayi'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views.
        target.navBack = null;
        target.tvToolbarTitle = null;
        target.tvRight = null;
        target.imgRight = null;
        target.miInquiryMayi = null;
        target.vpInquiryMayi = null;
    }
}
