package com.android.moblie.zmxy.antgroup.creditsdk.task.pipeline;

/**
 * One unit of work of a TaskPipeline: runs on the pipeline's executor, then tells the pipeline to
 * dispatch the next queued task, also when the work throws.
 */
public abstract class PipelineTask
  implements Runnable
{
  private final PipelineCallback callback;
  
  protected PipelineTask(TaskPipeline paramTaskPipeline)
  {
    this.callback = paramTaskPipeline.callback;
  }
  
  protected abstract void execute();
  
  public final void run()
  {
    try
    {
      execute();
    }
    finally
    {
      this.callback.proceed();
    }
  }
}
