/*
 * Fail-fast iterator over a RingDeque from head to tail that reads the ring array and indices
 * directly. It captures the deque's modCount at creation. After an outside change, hasNext reports
 * false, while next and remove throw ConcurrentModificationException.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.task.pipeline;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

class DequeIterator<E>
  implements Iterator<E>
{
  private int nextIndex;
  private final int expectedModCount;
  final RingDeque<E> deque;
  /**
   * Set by next and cleared by remove; it also marks that iteration has moved past the start of a
   * full ring.
   */
  private boolean canRemove;
  
  DequeIterator(RingDeque<E> paramBasicDeque)
  {
    this.deque = paramBasicDeque;
    this.nextIndex = paramBasicDeque.head;
    this.expectedModCount = paramBasicDeque.modCount;
    this.canRemove = false;
  }
  
  // A full ring starts with nextIndex == tail, so the first step is let through
  private boolean hasMore()
  {
    return (this.nextIndex != this.deque.tail) || ((this.deque.state == DequeState.Full) && (!this.canRemove));
  }
  
  public boolean hasNext()
  {
    if (this.expectedModCount != this.deque.modCount) {
      return false;
    }
    return hasMore();
  }
  
  public E next()
  {
    if (!hasMore()) {
      throw new NoSuchElementException();
    }
    Object localObject = this.deque.elements[this.nextIndex];
    if ((this.expectedModCount != this.deque.modCount) || (localObject == null)) {
      throw new ConcurrentModificationException();
    }
    this.canRemove = true;
    this.nextIndex = this.deque.next(this.nextIndex);
    return (E)localObject;
  }
  
  public void remove()
  {
    if (!this.canRemove) {
      throw new IllegalStateException();
    }
    // The last returned element sits just before nextIndex. Removing it shifts the earlier
    // elements one step toward the tail, so nextIndex still points at the next unvisited element.
    int i = this.deque.prev(this.nextIndex);
    if ((this.expectedModCount != this.deque.modCount) || (this.deque.elements[i] == null)) {
      throw new ConcurrentModificationException();
    }
    // removeAt leaves modCount unchanged, which keeps this iterator valid afterwards.
    this.deque.removeAt(i, true);
    this.canRemove = false;
  }
}
