/*
 * Stores up to maxSize view states, each paired with a Boolean flag, and counts every add, so
 * count can exceed the number stored. The copy constructor copies each state through
 * IrisViewState's copy constructor and shares the Boolean flag values. equals and hashCode cover
 * all five fields.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.sdk.utils.functions.function.Function0;
import com.yahoo.iris.sdk.widget.IrisView.IrisViewState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ViewItemList {
  private final List<IrisViewState> items = new ArrayList<>();

  private final List<Boolean> flags = new ArrayList<>();

  final int maxSize;

  int count;

  private boolean overflowed;

  public ViewItemList() {
    // The default constructor caps stored entries at 3.
    maxSize = 3;
  }

  public ViewItemList(ViewItemList other) {
    maxSize = other.maxSize;
    count = other.count;
    overflowed = other.overflowed;
    for (IrisViewState item : other.items) {
      items.add(new IrisViewState(item));
    }
    flags.addAll(other.flags);
  }

  public final boolean isEmpty() {
    // Tests count rather than stored size. They agree, because any add with maxSize above 0 stores
    // an entry.
    return count <= 0;
  }

  public final boolean isFlagged(int idx) {
    // idx must be below the stored size, not count. Example: after five adds with a cap of 3,
    // indices 3 and 4 throw IndexOutOfBoundsException.
    return flags.get(idx);
  }

  public final IrisViewState getItem(int idx) {
    return items.get(idx);
  }

  public final void add(Function0<IrisViewState> state, Function0<Boolean> flag) {
    // Once the list is full, neither supplier is called. Example: five adds with maxSize 3 store
    // the first three, set overflowed and leave count at 5.
    if (items.size() < maxSize) {
      items.add(state.call());
      flags.add(flag.call());
    } else {
      overflowed = true;
    }
    count++;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ViewItemList that = (ViewItemList) o;
    return maxSize == that.maxSize &&
        count == that.count &&
        overflowed == that.overflowed &&
        Objects.equals(items, that.items) &&
        Objects.equals(flags, that.flags);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(maxSize, items, flags, count, overflowed);
  }
}
