/*
 * Adapts a NodeSet to java.util.Set. Reads go through set and writes go through mutableSet; the
 * constructor points both at the same NodeSet, so reads see writes at once. Bulk writes loop over
 * the elements one by one and report a change by comparing the size before and after.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ObjectSetWrapper
  implements SetView, Set, KotlinIterator {
  public final NodeSet set;
  public final NodeSet mutableSet;

  public ObjectSetWrapper(NodeSet nodeSet) {
    this.set = nodeSet;
    this.mutableSet = nodeSet;
  }

  @Override
  public final boolean add(Object obj) {
    return this.mutableSet.add(obj);
  }

  @Override
  public final boolean addAll(Collection collection) {
    NodeSet target = this.mutableSet;
    int oldSize = target.size;
    for (Object element : collection) {
      target.addElement(element);
    }
    // Elements already present leave the size unchanged, so a collection made only of those, or an
    // empty collection, returns false.
    return oldSize != target.size;
  }

  @Override
  public final void clear() {
    this.mutableSet.clear();
  }

  @Override
  public final boolean contains(Object obj) {
    return this.set.contains(obj);
  }

  @Override
  public final boolean containsAll(Collection collection) {
    for (Object element : collection) {
      if (!this.set.contains(element)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean equals(Object obj) {
    // Only another instance of exactly this class whose underlying set is equal compares equal.
    return this == obj ||
      ((obj != null && ObjectSetWrapper.class == obj.getClass()) && this.set.equals(((ObjectSetWrapper) obj).set));
  }

  @Override
  public final int hashCode() {
    return this.set.hashCode();
  }

  @Override
  public final boolean isEmpty() {
    return this.set.isEmpty();
  }

  @Override
  public final Iterator iterator() {
    return new SetViewIterator(this);
  }

  @Override
  public final boolean remove(Object obj) {
    return this.mutableSet.remove(obj);
  }

  @Override
  public final boolean removeAll(Collection collection) {
    NodeSet target = this.mutableSet;
    int oldSize = target.size;
    for (Object element : (Iterable) collection) {
      target.removeElement(element);
    }
    return oldSize != target.size;
  }

  @Override
  public final boolean retainAll(Collection collection) {
    NodeSet nodeSet = this.mutableSet;
    Object[] elements = nodeSet.elements;
    int oldSize = nodeSet.size;
    long[] metadata = nodeSet.metadata;
    // Groups 0 through length - 2 are scanned, so the final metadata word is never read. With
    // fewer than two words nothing is scanned, and false is returned.
    int lastGroup = metadata.length - 2;
    if (lastGroup >= 0) {
      int group = 0;
      while (true) {
        long word = metadata[group];
        // Skip groups made only of empty slots.
        if (((~word << 7) & word & 0x8080808080808080L) != -9187201950435737472L) {
          // Groups before the last scan 8 slots; at group == lastGroup the sign bit of ~0 gives 1,
          // so only 7 are scanned. With lastGroup 1, group 0 scans 8 slots and group 1 scans 7,
          // and then the loop ends.
          int slots = 8 - ((~(group - lastGroup)) >>> 31);
          int slot = 0;
          while (slot < slots) {
            if ((word & 0xffL) < 128L) {
              // A low byte under 128 marks a full slot; for example, slot 3 of group 1 maps to
              // index 11.
              int index = (group << 3) + slot;
              // An element missing from the collection is removed in place. The current word is
              // already held in a local, so the scan carries on over it unchanged.
              if (!CollectionsKt.contains((Iterable) collection, elements[index])) {
                nodeSet.removeElementAt(index);
              }
            }
            word >>= 8;
            slot++;
          }
          if (slots != 8) {
            break;
          }
        }
        if (group != lastGroup) {
          group++;
        } else {
          break;
        }
      }
    }
    return oldSize != nodeSet.size;
  }

  @Override
  public final int size() {
    return this.set.size;
  }

  @Override
  public final Object[] toArray(Object[] objArr) {
    return ImageUrlBuilder.copyToArray(this, objArr);
  }

  @Override
  public final String toString() {
    return this.set.toString();
  }

  @Override
  public final Object[] toArray() {
    return ImageUrlBuilder.toTypedArray(this);
  }
}
