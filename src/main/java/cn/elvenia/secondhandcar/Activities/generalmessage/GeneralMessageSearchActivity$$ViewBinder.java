/*
 * Binds the search screen's annotated view fields to views found by id in the given source. The
 * list is cast to RecyclerView, the input to EditText and the empty-result hint to ImageView,
 * while the back and search controls stay plain Views. unbind sets all five fields back to null,
 * so the activity keeps no view references afterward.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class GeneralMessageSearchActivity$$ViewBinder<T extends GeneralMessageSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id, so
    // every one of the five views must exist in the layout.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (RecyclerView) finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.search_input, "field 'searchInput'");
    target.searchInput = (EditText) finder.castView(view, R.id.search_input, "field 'searchInput'");
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack'");
    target.navBack = view;
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodataHint'");
    target.nodataHint = (ImageView) finder.castView(view, R.id.nodata, "field 'nodataHint'");
    view = finder.findRequiredView(source, R.id.start_search, "field 'startSearch'");
    target.startSearch = view;
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.searchInput = null;
    target.navBack = null;
    target.nodataHint = null;
    target.startSearch = null;
  }
}
