/*
 * Sorted map that keeps up to maxSize entries in a sorted array list and moves larger keys into an
 * overflow TreeMap. Every list key is smaller than every overflow key. Lookups therefore binary
 * search the list first and then fall back to the overflow. An insert into a full list pushes the
 * list's last entry into the overflow, and a removal from the list pulls the overflow's smallest
 * entry back. Setting isImmutable makes each mutator fail through checkMutable, and keys must be
 * Comparable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
   /**
    * Starts as the shared empty list and is replaced by an ArrayList of capacity maxSize on the
    * first insert.
    */
   public List entryList;
   public final int maxSize;
   public Map overflowMap;
   public volatile EntrySetView entrySetCache;
   public boolean isImmutable;
   /**
    * Descending view of the overflow TreeMap, replaced together with overflowMap.
    */
   public Map descendingOverflowMap;
   public static final int INITIAL_FLAG = 0;

   public SmallSortedMap(int maxArraySize) {
      this.maxSize = maxArraySize;
      this.entryList = Collections.EMPTY_LIST;
      this.descendingOverflowMap = this.overflowMap = Collections.EMPTY_MAP;
   }

   // Returns the index of the key, or -(insertion point + 1) when absent.
   public final int binarySearchEntry(Comparable key) {
      // Compares with the last entry first, so a key larger than all others costs one comparison:
      // with keys [2,5,9], key 12 gives -(2+2) = -4, which is insertion point 3.
      int high = this.entryList.size() - 1;
      if (high >= 0) {
         int lastComparison = key.compareTo(((ComparableEntry)this.entryList.get(high)).key);
         if (lastComparison > 0) {
            return -(high + 2);
         }

         if (lastComparison == 0) {
            return high;
         }
      }

      int low = 0;

      while(low <= high) {
         int mid = (low + high) / 2;
         int comparison = key.compareTo(((ComparableEntry)this.entryList.get(mid)).key);
         if (comparison < 0) {
            high = mid - 1;
         } else {
            if (comparison <= 0) {
               return mid;
            }

            low = mid + 1;
         }
      }

      // With keys [2,5,9], key 6 moves low to 2 and high to 1, giving -3, which is insertion point
      // 2.
      return -(low + 1);
   }

   public final void checkMutable() {
      if (this.isImmutable) {
         ErrorReporter.throwUnsupported();
      }

   }

   public final Map.Entry getArrayEntry(int index) {
      return (Map.Entry)this.entryList.get(index);
   }

   @Override
   public final void clear() {
      this.checkMutable();
      if (!this.entryList.isEmpty()) {
         this.entryList.clear();
      }

      if (!this.overflowMap.isEmpty()) {
         this.overflowMap.clear();
      }

   }

   @Override
   public final boolean containsKey(Object o) {
      Comparable key = (Comparable)o;
      boolean contains;
      if (this.binarySearchEntry(key) < 0 && !this.overflowMap.containsKey(key)) {
         contains = false;
      } else {
         contains = true;
      }

      return contains;
   }

   public final Iterable getOverflowEntries() {
      return (Iterable)(this.overflowMap.isEmpty() ? java.util.Collections.emptySet() : this.overflowMap.entrySet());
   }

   public final SortedMap getSortedOverflow() {
      this.checkMutable();
      // Swaps the shared empty map for a TreeMap the first time it is needed; the checkMutable
      // call means even a read through this method fails on an immutable map.
      if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
         TreeMap sorted = new TreeMap();
         this.overflowMap = (Map)sorted;
         this.descendingOverflowMap = (Map)sorted.descendingMap();
      }

      return (SortedMap)this.overflowMap;
   }

   @Override
   public final Set entrySet() {
      if (this.entrySetCache == null) {
         // Created on the first call and reused afterwards.
         this.entrySetCache = new EntrySetView(1, this);
      }

      return (Set)this.entrySetCache;
   }

   @Override
   public final boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof SmallSortedMap)) {
            return super.equals(o);
         }

         SmallSortedMap other = (SmallSortedMap)o;
         int size = this.size();
         if (size != other.size()) {
            return false;
         }

         // When both maps split their entries the same way, the list entries are compared pairwise
         // in order; otherwise the comparison falls back to the entry sets.
         int arraySize = this.entryList.size();
         if (arraySize != other.entryList.size()) {
            return this.entrySet().equals(other.entrySet());
         }

         for(int index = 0; index < arraySize; ++index) {
            if (!this.getArrayEntry(index).equals(other.getArrayEntry(index))) {
               return false;
            }
         }

         // The overflow maps are compared only when there is overflow, because equal sizes and
         // equal list parts leave nothing else to check.
         if (arraySize != size) {
            return this.overflowMap.equals(other.overflowMap);
         }
      }

      return true;
   }

   public final Object putEntry(Comparable k, Object v) {
      this.checkMutable();
      int index = this.binarySearchEntry(k);
      // A key already in the list has its value replaced, and the old value is returned.
      if (index >= 0) {
         return ((ComparableEntry)this.entryList.get(index)).setValue(v);
      } else {
         this.checkMutable();
         if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            this.entryList = new ArrayList(this.maxSize);
         }

         index = -(index + 1);
         // An insertion point at or past capacity means the key is larger than every list key, so
         // it goes to the overflow: maxSize 2, keys [3,7] and key 9 give index 2. A key already in
         // the overflow is replaced there.
         if (index >= this.maxSize) {
            return this.getSortedOverflow().put(k, v);
         } else {
            // A full list moves its largest entry to the overflow before inserting, which keeps
            // every list key below every overflow key: maxSize 2, keys [3,7] and key 5 move 7 out
            // and leave [3,5].
            if (this.entryList.size() == this.maxSize) {
               ComparableEntry evicted = (ComparableEntry)this.entryList.remove(this.maxSize - 1);
               this.getSortedOverflow().put(evicted.key, evicted.value);
            }

            this.entryList.add(index, new ComparableEntry(this, k, v));
            return null;
         }
      }
   }

   public final Object removeArrayEntry(int index) {
      this.checkMutable();
      Object removed = ((ComparableEntry)this.entryList.remove(index)).value;
      // Refills the list with the overflow's smallest entry, appended at the end because it is
      // larger than every remaining list key.
      if (!this.overflowMap.isEmpty()) {
         Iterator iterator = this.getSortedOverflow().entrySet().iterator();
         Map.Entry first = (Map.Entry)iterator.next();
         this.entryList.add(new ComparableEntry(this, (Comparable)first.getKey(), first.getValue()));
         iterator.remove();
      }

      return removed;
   }

   @Override
   public final Object get(Object o) {
      Comparable key = (Comparable)o;
      int index = this.binarySearchEntry(key);
      if (index >= 0) {
         return ((ComparableEntry)this.entryList.get(index)).value;
      } else {
         return this.overflowMap.get(key);
      }
   }

   @Override
   public final int hashCode() {
      // Adds the hash codes of the list entries to the overflow map's hash code.
      int size = this.entryList.size();
      int hash = 0;

      for(int index = 0; index < size; ++index) {
         hash += ((ComparableEntry)this.entryList.get(index)).hashCode();
      }

      if (this.overflowMap.size() > 0) {
         return this.overflowMap.hashCode() + hash;
      }

      return hash;
   }

   @Override
   public final Object put(Object k, Object v) {
      return this.putEntry((Comparable)k, v);
   }

   @Override
   public final Object remove(Object o) {
      this.checkMutable();
      Comparable key = (Comparable)o;
      int index = this.binarySearchEntry(key);
      if (index >= 0) {
         return this.removeArrayEntry(index);
      } else {
         // A key missing from the list can only be in the overflow.
         return this.overflowMap.isEmpty() ? null : this.overflowMap.remove(key);
      }
   }

   @Override
   public final int size() {
      int arraySize = this.entryList.size();
      // The count covers both parts, so an entry moved between the list and the overflow is
      // counted once.
      return 0 + arraySize + this.overflowMap.size();
   }
}
