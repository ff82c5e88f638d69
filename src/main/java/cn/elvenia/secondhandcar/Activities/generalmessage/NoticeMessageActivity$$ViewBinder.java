/*
 * Connects the notice detail screen's annotated fields to views found by resource id, and later
 * clears them. bind looks up each of the nine ids in the given source and lets the finder report
 * any that are absent. Where a field has a narrower type than View, bind casts the found view
 * first. unbind sets the same nine fields back to null so the screen no longer holds its views.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class NoticeMessageActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.generalmessage.NoticeMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields typed as plain View are assigned directly. The others go through castView with the
    // same id and description, so a view of the wrong type is reported by field name.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack'");
    target.navBack = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.left_sroll, "field 'leftSroll'");
    target.leftSroll = finder.castView(view, R.id.left_sroll, "field 'leftSroll'");
    view = finder.findRequiredView(source, R.id.right_sroll, "field 'rightSroll'");
    target.rightSroll = finder.castView(view, R.id.right_sroll, "field 'rightSroll'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, in the same order.
    target.navBack = null;
    target.title = null;
    target.content = null;
    target.banner = null;
    target.indicator = null;
    target.leftSroll = null;
    target.rightSroll = null;
    target.progressBar = null;
    target.textContent = null;
  }
}
