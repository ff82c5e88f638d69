/*
 * Hands queued tasks to an executor one per dispatch. dispatchNext removes the first task from the
 * shared list under the list's lock and executes it. The pipeline's trigger callback calls
 * dispatchNext again only while active is set. stop clears that flag, so later proceed calls
 * dispatch nothing, while a task already handed to the executor is not affected.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.task.pipeline;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class TaskPipeline
{
  public final ArrayList<PipelineTask> queue = new ArrayList();
  final PipelineCallback callback = new PipelineTrigger(this);
  volatile PipelineTask current;
  volatile boolean active;
  private Executor executor;
  
  public TaskPipeline(@NonNull Executor paramExecutor)
  {
    this.executor = paramExecutor;
  }
  
  // Takes the first queued task, if any, and runs it on the executor
  void dispatchNext()
  {
    synchronized (this.queue)
    {
      if (!this.queue.isEmpty()) {
        this.current = this.queue.remove(0);
      } else {
        this.current = null;
      }
    }
    if (this.current == null) {
      return;
    }
    if (this.executor == null) {
      throw new RuntimeException("pipeline executor is null");
    }
    this.executor.execute(this.current);
  }
  
  public void stop()
  {
    this.active = false;
  }
}
