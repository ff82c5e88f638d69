/*
 * Wires the seven-row filter panel's views into a DefaultFliterPop. bind looks up each view by id
 * in the inflated source, casts it, and stores it in the popup's package-visible fields. It also
 * hooks every row container to the popup's single onViewClicked handler, and unbind later clears
 * those same fields. DefaultFliterPop's constructor triggers bind through ButterKnife.bind(this,
 * contentView), so once that call returns all twenty-one fields are non-null. The description
 * string passed with each id only feeds the error message raised when a lookup or cast fails.
 */
package cn.elvenia.secondhandcar.commonui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

/**
 * ViewBinder keyed to DefaultFliterPop or a subclass; it has no fields of its own, so a single
 * instance can bind any number of popups.
 */
public class DefaultFliterPop$$ViewBinder<T extends DefaultFliterPop> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an exception naming the field when the id is absent from source,
        // so a layout edit that drops or renames any of these ids fails while the popup is being
        // built rather than leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.tv_default_fliter_1, "field 'tvDefaultFliter1'");
        // castView fails with the same description if the view found under this id is not a
        // TextView, for example when the layout changes the element type.
        target.tvDefaultFliter1 = (TextView) finder.castView(view, R.id.tv_default_fliter_1, "field 'tvDefaultFliter1'");
        view = (View) finder.findRequiredView(source, R.id.tv_default_fliter_2, "field 'tvDefaultFliter2'");
        target.tvDefaultFliter2 = (TextView) finder.castView(view, R.id.tv_default_fliter_2, "field 'tvDefaultFliter2'");
        view = (View) finder.findRequiredView(source, R.id.tv_default_fliter_3, "field 'tvDefaultFliter3'");
        target.tvDefaultFliter3 = (TextView) finder.castView(view, R.id.tv_default_fliter_3, "field 'tvDefaultFliter3'");
        view = (View) finder.findRequiredView(source, R.id.tv_default_fliter_4, "field 'tvDefaultFliter4'");
        target.tvDefaultFliter4 = (TextView) finder.castView(view, R.id.tv_default_fliter_4, "field 'tvDefaultFliter4'");
        view = (View) finder.findRequiredView(source, R.id.tv_default_fliter_5, "field 'tvDefaultFliter5'");
        target.tvDefaultFliter5 = (TextView) finder.castView(view, R.id.tv_default_fliter_5, "field 'tvDefaultFliter5'");
        view = (View) finder.findRequiredView(source, R.id.tv_default_fliter_6, "field 'tvDefaultFliter6'");
        target.tvDefaultFliter6 = (TextView) finder.castView(view, R.id.tv_default_fliter_6, "field 'tvDefaultFliter6'");
        view = (View) finder.findRequiredView(source, R.id.tv_default_fliter_7, "field 'tvDefaultFliter7'");
        target.tvDefaultFliter7 = (TextView) finder.castView(view, R.id.tv_default_fliter_7, "field 'tvDefaultFliter7'");
        view = (View) finder.findRequiredView(source, R.id.img_right_1, "field 'imgRight1'");
        target.imgRight1 = (ImageView) finder.castView(view, R.id.img_right_1, "field 'imgRight1'");
        // The description names both the field and the handler because this one lookup serves
        // both: the found view becomes rlDefault1 and also receives the click listener set just
        // below.
        view = (View) finder.findRequiredView(source, R.id.rl_default_1, "field 'rlDefault1' and method 'onViewClicked'");
        target.rlDefault1 = (RelativeLayout) finder.castView(view, R.id.rl_default_1, "field 'rlDefault1'");
        // DebouncingOnClickListener drops further clicks until the main thread has run once after
        // the first, so a quick double tap calls onViewClicked only once; doClick passes the
        // tapped container itself, whose id onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        // Rows two to seven repeat the row-one pattern with their own ids; all seven containers
        // route to the same onViewClicked, which tells them apart only by view id.
        view = (View) finder.findRequiredView(source, R.id.img_right_2, "field 'imgRight2'");
        target.imgRight2 = (ImageView) finder.castView(view, R.id.img_right_2, "field 'imgRight2'");
        view = (View) finder.findRequiredView(source, R.id.rl_default_2, "field 'rlDefault2' and method 'onViewClicked'");
        target.rlDefault2 = (RelativeLayout) finder.castView(view, R.id.rl_default_2, "field 'rlDefault2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.img_right_3, "field 'imgRight3'");
        target.imgRight3 = (ImageView) finder.castView(view, R.id.img_right_3, "field 'imgRight3'");
        view = (View) finder.findRequiredView(source, R.id.rl_default_3, "field 'rlDefault3' and method 'onViewClicked'");
        target.rlDefault3 = (RelativeLayout) finder.castView(view, R.id.rl_default_3, "field 'rlDefault3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.img_right_4, "field 'imgRight4'");
        target.imgRight4 = (ImageView) finder.castView(view, R.id.img_right_4, "field 'imgRight4'");
        view = (View) finder.findRequiredView(source, R.id.rl_default_4, "field 'rlDefault4' and method 'onViewClicked'");
        target.rlDefault4 = (RelativeLayout) finder.castView(view, R.id.rl_default_4, "field 'rlDefault4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.img_right_5, "field 'imgRight5'");
        target.imgRight5 = (ImageView) finder.castView(view, R.id.img_right_5, "field 'imgRight5'");
        view = (View) finder.findRequiredView(source, R.id.rl_default_5, "field 'rlDefault5' and method 'onViewClicked'");
        target.rlDefault5 = (RelativeLayout) finder.castView(view, R.id.rl_default_5, "field 'rlDefault5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.img_right_6, "field 'imgRight6'");
        target.imgRight6 = (ImageView) finder.castView(view, R.id.img_right_6, "field 'imgRight6'");
        view = (View) finder.findRequiredView(source, R.id.rl_default_6, "field 'rlDefault6' and method 'onViewClicked'");
        target.rlDefault6 = (RelativeLayout) finder.castView(view, R.id.rl_default_6, "field 'rlDefault6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.img_right_7, "field 'imgRight7'");
        target.imgRight7 = (ImageView) finder.castView(view, R.id.img_right_7, "field 'imgRight7'");
        view = (View) finder.findRequiredView(source, R.id.rl_default_7, "field 'rlDefault7' and method 'onViewClicked'");
        target.rlDefault7 = (RelativeLayout) finder.castView(view, R.id.rl_default_7, "field 'rlDefault7'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Releases the binding by nulling every field bind assigned, so the popup stops referencing
     * the panel's views; the click listeners set in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.tvDefaultFliter1 = null;
        target.tvDefaultFliter2 = null;
        target.tvDefaultFliter3 = null;
        target.tvDefaultFliter4 = null;
        target.tvDefaultFliter5 = null;
        target.tvDefaultFliter6 = null;
        target.tvDefaultFliter7 = null;
        // Each field assigned in bind has a matching line here, so a newly bound field needs an
        // entry in both methods.
        target.imgRight1 = null;
        target.rlDefault1 = null;
        target.imgRight2 = null;
        target.rlDefault2 = null;
        target.imgRight3 = null;
        target.rlDefault3 = null;
        target.imgRight4 = null;
        target.rlDefault4 = null;
        target.imgRight5 = null;
        target.rlDefault5 = null;
        target.imgRight6 = null;
        target.rlDefault6 = null;
        target.imgRight7 = null;
        target.rlDefault7 = null;
    }
}
