/*
 * Callback bound to one pipeline that dispatches its next queued task, but only while the pipeline
 * is active.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.task.pipeline;

class PipelineTrigger
  implements PipelineCallback
{
  final TaskPipeline pipeline;
  
  PipelineTrigger(TaskPipeline paramTaskPipeline)
  {
    this.pipeline = paramTaskPipeline;
  }
  
  @Override
  public void proceed()
  {
    if (this.pipeline.active) {
      this.pipeline.dispatchNext();
    }
  }
}
