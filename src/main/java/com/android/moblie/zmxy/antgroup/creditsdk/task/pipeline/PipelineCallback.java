package com.android.moblie.zmxy.antgroup.creditsdk.task.pipeline;

/**
 * Told by a finished PipelineTask, so the pipeline can run the next one.
 */
interface PipelineCallback
{
  void proceed();
}
