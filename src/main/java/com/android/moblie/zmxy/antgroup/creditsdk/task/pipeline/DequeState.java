package com.android.moblie.zmxy.antgroup.creditsdk.task.pipeline;

/**
 * Fill state of a RingDeque, needed because head == tail both when it is empty and when it is full.
 */
enum DequeState
{
  Empty,
  Normal,
  Full
}
