/*
 * Binds the name, integral, progress and finish views of a task row to TaskHolder's fields,
 * casting each to its declared type. findRequiredView throws, naming the field, when the row lacks
 * an id. unbind sets all four fields back to null, releasing the views.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class SignInAdapter$TaskHolder$$ViewBinder<T extends SignInAdapter.TaskHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.task_name, "field 'taskName'");
    target.taskName = finder.castView(view, R.id.task_name, "field 'taskName'");
    view = finder.findRequiredView(source, R.id.task_integral, "field 'taskIntegral'");
    target.taskIntegral = finder.castView(view, R.id.task_integral, "field 'taskIntegral'");
    view = finder.findRequiredView(source, R.id.task_progress, "field 'taskProgress'");
    target.taskProgress = finder.castView(view, R.id.task_progress, "field 'taskProgress'");
    view = finder.findRequiredView(source, R.id.task_to_finish, "field 'taskToFinish'");
    target.taskToFinish = finder.castView(view, R.id.task_to_finish, "field 'taskToFinish'");
  }

  @Override
  public void unbind(T target) {
    target.taskName = null;
    target.taskIntegral = null;
    target.taskProgress = null;
    target.taskToFinish = null;
  }
}
