package com.android.moblie.zmxy.antgroup.creditsdk.task.pipeline;

import java.util.Queue;

/**
 * Queue that also names its head operations.
 */
public interface SimpleQueue<E>
  extends Queue<E>
{
  E peekHead();
  
  E pollHead();
  
  E removeHead();
}
