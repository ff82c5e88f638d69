/*
 * Growable circular-array queue that adds at the tail, takes from the head and rejects nulls. head
 * indexes the first element and tail the next free slot. Because the two are equal both when empty
 * and when full, the state field tells these cases apart, and size, grow, clear and the iterator
 * all consult it. Every insert, head removal and clear bumps modCount, which DequeIterator checks
 * to fail fast.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.task.pipeline;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class RingDeque<E>
  extends AbstractCollection<E>
  implements SimpleQueue<E>, Serializable, Cloneable
{
  /**
   * Free slots hold null, so a null read by DequeIterator counts as a concurrent change.
   */
  transient E[] elements;
  transient int tail;
  transient int head;
  transient DequeState state;
  transient int modCount;
  
  public RingDeque()
  {
    this(16);
  }
  
  public RingDeque(int paramInt)
  {
    this.elements = (E[]) new Object[capacityFor(paramInt)];
    this.head = (this.tail = 0);
    this.state = DequeState.Empty;
    this.modCount = 0;
  }
  
  // Power of two of at least 16 that holds paramInt; on overflow paramInt itself
  private int capacityFor(int paramInt)
  {
    // E.g. 20 gives highestOneBit(19) = 16, doubled to 32; 16 gives highestOneBit(15) = 8, doubled
    // to 16; very large requests overflow to a non-positive value.
    int i = Integer.highestOneBit(Math.max(paramInt, 16) - 1) << 1;
    return i > 0 ? i : paramInt;
  }
  
  private void checkNotEmpty()
  {
    if (this.state == DequeState.Empty) {
      throw new NoSuchElementException();
    }
  }
  
  private void checkNotNull(E paramE)
  {
    if (paramE == null) {
      throw new NullPointerException();
    }
  }
  
  private <T> T[] copyElements(T[] paramArrayOfT)
  {
    int k = size();
    T[] localObject;
    if (k > paramArrayOfT.length) {
      localObject = (T[])Array.newInstance(paramArrayOfT.getClass().getComponentType(), k);
    } else {
      localObject = paramArrayOfT;
    }
    // Contiguous case. Otherwise the data wraps, or the ring is full with head == tail, and is
    // copied as the run from head to the end followed by the run from 0 to tail.
    if (this.head < this.tail)
    {
      System.arraycopy(this.elements, this.head, localObject, 0, k);
    }
    else if (k != 0)
    {
      int j = this.elements.length;
      System.arraycopy(this.elements, this.head, localObject, 0, j - this.head);
      System.arraycopy(this.elements, 0, localObject, j - this.head, this.tail);
    }
    // As Collection.toArray requires, a larger caller array gets a null right after the last
    // element.
    if (k < localObject.length) {
      localObject[k] = null;
    }
    return localObject;
  }
  
  private boolean insert(E paramE)
  {
    checkNotNull(paramE);
    // Growing first guarantees the slot at tail is free, since only a full ring has no room.
    grow();
    this.elements[this.tail] = paramE;
    this.tail = next(this.tail);
    updateState(true);
    this.modCount += 1;
    return true;
  }
  
  // Doubles the ring when it is full, unwrapping the elements so the head is at 0
  private void grow()
  {
    if (this.state != DequeState.Full) {
      return;
    }
    if (Integer.MAX_VALUE == this.elements.length) {
      throw new IllegalStateException();
    }
    int i = this.elements.length;
    // E.g. a full 16-slot ring with head 5 copies slots 5..15 and then 0..4 into a 32-slot array,
    // leaving head 0 and tail 16; a doubled length that overflows is capped at Integer.MAX_VALUE.
    int j = i << 1;
    j = j >= 0 ? j : Integer.MAX_VALUE;
    Object[] localObject = new Object[j];
    System.arraycopy(this.elements, this.head, localObject, 0, i - this.head);
    System.arraycopy(this.elements, 0, localObject, i - this.head, this.head);
    this.head = 0;
    this.tail = i;
    this.state = DequeState.Normal;
    this.elements = (E[]) localObject;
  }
  
  final void removeAt(int paramInt, boolean paramBoolean)
  {
    int i;
    // true closes the gap by moving the elements between head and paramInt one slot toward the
    // tail and advancing head. false moves the later elements toward the head and pulls tail back.
    // modCount is left alone.
    if (paramBoolean)
    {
      for (i = paramInt; i != this.head; i = prev(i)) {
        this.elements[i] = this.elements[prev(i)];
      }
      this.head = next(this.head);
    }
    else
    {
      for (i = paramInt; next(i) != this.tail; i = next(i)) {
        this.elements[i] = this.elements[next(i)];
      }
      this.tail = prev(this.tail);
    }
    this.elements[i] = null;
    updateState(false);
  }
  
  private E takeHead()
  {
    Object localObject = this.elements[this.head];
    this.elements[this.head] = null;
    this.head = next(this.head);
    updateState(false);
    this.modCount += 1;
    return (E)localObject;
  }
  
  // head == tail means full right after an insert and empty right after a removal
  private void updateState(boolean paramBoolean)
  {
    this.state = (this.head == this.tail ? paramBoolean ? DequeState.Full : DequeState.Empty : DequeState.Normal);
  }
  
  int next(int paramInt)
  {
    paramInt++;
    return paramInt >= this.elements.length ? 0 : paramInt;
  }
  
  int prev(int paramInt)
  {
    paramInt--;
    return paramInt < 0 ? this.elements.length - 1 : paramInt;
  }
  
  public boolean add(E paramE)
  {
    return insert(paramE);
  }
  
  public E element()
  {
    return peekHead();
  }
  
  public E peekHead()
  {
    checkNotEmpty();
    return this.elements[this.head];
  }
  
  public boolean offer(E paramE)
  {
    return insert(paramE);
  }
  
  public E peek()
  {
    // Unlike peekHead and element, an empty deque yields null instead of throwing.
    if (this.state == DequeState.Empty) {
      return null;
    }
    return this.elements[this.head];
  }
  
  public E poll()
  {
    return pollHead();
  }
  
  public E pollHead()
  {
    if (this.state == DequeState.Empty) {
      return null;
    }
    return takeHead();
  }
  
  public E remove()
  {
    return removeHead();
  }
  
  public E removeHead()
  {
    checkNotEmpty();
    return takeHead();
  }
  
  public boolean remove(Object paramObject)
  {
    return removeObject(paramObject);
  }
  
  private boolean removeObject(Object paramObject)
  {
    if (paramObject != null)
    {
      Iterator localIterator = iterator();
      while (localIterator.hasNext())
      {
        Object localObject = localIterator.next();
        if (localObject.equals(paramObject))
        {
          localIterator.remove();
          return true;
        }
      }
    }
    return false;
  }
  
  public void clear()
  {
    if (this.state != DequeState.Empty)
    {
      int i = this.head;
      // The do-while runs at least once, so a full ring with head == tail is cleared entirely.
      do
      {
        this.elements[i] = null;
        i = next(i);
      } while (i != this.tail);
      this.state = DequeState.Empty;
    }
    this.head = (this.tail = 0);
    this.modCount += 1;
  }
  
  public Object clone()
  {
    return copy();
  }
  
  public boolean contains(Object paramObject)
  {
    if (paramObject != null)
    {
      DequeIterator localObject = new DequeIterator(this);
      while (localObject.hasNext())
      {
        Object localObject1 = localObject.next();
        if (paramObject.equals(localObject1)) {
          return true;
        }
      }
    }
    return false;
  }
  
  public boolean isEmpty()
  {
    return size() == 0;
  }
  
  public Iterator<E> iterator()
  {
    return new DequeIterator<>(this);
  }
  
  public int size()
  {
    if (this.state == DequeState.Full) {
      return this.elements.length;
    }
    // With wrap-around, e.g. length 16, head 14 and tail 2 give 2 + 16 - 14 = 4 elements; an empty
    // ring has head == tail and gives 0.
    int i = this.head <= this.tail ? this.tail : this.tail + this.elements.length;
    return i - this.head;
  }
  
  public Object[] toArray()
  {
    return copyElements(new Object[size()]);
  }
  
  public <T> T[] toArray(T[] paramArrayOfT)
  {
    return copyElements(paramArrayOfT);
  }
  
  public RingDeque<E> copy()
  {
    try
    {
      // The copy gets its own array, but the elements themselves are shared with this deque.
      RingDeque localRingDeque = (RingDeque)super.clone();
      localRingDeque.elements = ((Object[])this.elements.clone());
      return localRingDeque;
    }
    catch (CloneNotSupportedException localCloneNotSupportedException) {}
    return null;
  }
}
