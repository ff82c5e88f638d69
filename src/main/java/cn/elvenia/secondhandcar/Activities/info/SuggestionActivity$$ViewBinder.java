/*
 * Connects SuggestionActivity to its layout. bind stores five views in the activity's fields and
 * points the back arrow and the commit text at the same onViewClicked handler. unbind sets all
 * five fields back to null.
 */
package cn.elvenia.secondhandcar.Activities.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class SuggestionActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.info.SuggestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Looking up nav_back fails with an error quoting this description if the id is missing, as
    // with every findRequiredView call here.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // The debouncing listener drops a rapid second tap, which keeps a double tap on commit from
    // sending the report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Both clickable views share onViewClicked, which tells them apart by the view's id.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.suggestion_content, "field 'suggestionContent'");
    target.suggestionContent = finder.castView(view, R.id.suggestion_content, "field 'suggestionContent'");
    view = finder.findRequiredView(source, R.id.edt_suggest_phone, "field 'edtSuggestPhone'");
    target.edtSuggestPhone = finder.castView(view, R.id.edt_suggest_phone, "field 'edtSuggestPhone'");
  }

  @Override
  public void unbind(T target) {
    target.navBack = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.suggestionContent = null;
    target.edtSuggestPhone = null;
  }
}
