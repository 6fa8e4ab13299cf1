/*
 * Doubly linked list of key/value nodes, ordered from head to tail and searched linearly by key.
 * Every iterator handed out is registered in a WeakHashMap, so remove can notify it before a node
 * is unlinked, and unreferenced iterators drop out of that registry. equals, hashCode and toString
 * all walk the entries through such iterators.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap implements Iterable {
   public MapEntryNode head;
   public MapEntryNode tail;
   public final WeakHashMap iterators = new WeakHashMap();
   /**
    * Count of linked nodes, decremented by remove.
    */
   public int size = 0;

   public MapEntryNode findEntry(Object key) {
      for(MapEntryNode node = this.head; node != null; node = node.next) {
         // Matching uses the stored key's equals, so a null argument never matches and the lookup
         // returns null.
         if (node.key.equals(key)) {
            return node;
         }
      }

      return null;
   }

   public Object remove(Object key) {
      MapEntryNode removed = this.findEntry(key);
      if (removed == null) {
         return null;
      } else {
         // The count drops before listeners run, so they already see the reduced size.
         --this.size;
         WeakHashMap liveIterators = this.iterators;
         if (!liveIterators.isEmpty()) {
            // Each registered iterator is cast to EntryRemovalListener, so every object put in the
            // registry must implement it.
            Iterator listeners = liveIterators.keySet().iterator();

            // open iterators are told first so they can step past the removed entry
            while(listeners.hasNext()) {
               ((EntryRemovalListener)listeners.next()).onEntryRemoved(removed);
            }
         }

         MapEntryNode previous = removed.previous;
         MapEntryNode next = removed.next;
         // When the removed node is the head or tail, the list's end pointer moves instead.
         // Removing the only node sets both head and tail to null.
         if (previous != null) {
            previous.next = next;
         } else {
            this.head = next;
         }

         next = removed.next;
         if (next != null) {
            next.previous = previous;
         } else {
            this.tail = previous;
         }

         // The detached node's links are cleared so it no longer reaches its former neighbours.
         removed.next = null;
         removed.previous = null;
         return removed.value;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof LinkedEntryMap)) {
         return false;
      } else {
         LinkedEntryMap otherMap = (LinkedEntryMap)other;
         // Differing sizes exit early before any entry is compared.
         if (this.size != otherMap.size) {
            return false;
         } else {
            Iterator iterator = this.iterator();
            Iterator otherIterator = otherMap.iterator();

            Map.Entry entry;
            while(true) {
               if (!((TreeNodeIterator)iterator).hasNext()) {
                  break;
               }

               if (!((TreeNodeIterator)otherIterator).hasNext()) {
                  break;
               }

               entry = (Map.Entry)iterator.next();
               Object otherEntry = otherIterator.next();
               // Entries are compared pairwise in list order, so the same entries in a different
               // order make the lists unequal.
               if (entry == null && otherEntry != null || entry != null && !entry.equals(otherEntry)) {
                  return false;
               }
            }

            // Equal only when both walks end together.
            return !((TreeNodeIterator)iterator).hasNext() && !((TreeNodeIterator)otherIterator).hasNext();
         }
      }
   }

   @Override
   public final int hashCode() {
      Iterator iterator = this.iterator();
      int entryHash = 0;

      int hash;
      // The hash is the sum of the entry hashes, so it ignores order and wraps on int overflow.
      for(hash = 0; ((TreeNodeIterator)iterator).hasNext(); hash += entryHash) {
         entryHash = ((Map.Entry)iterator.next()).hashCode();
      }

      return hash;
   }

   @Override
   public final Iterator iterator() {
      TreeNodeIterator iterator = new TreeNodeIterator(this.head, this.tail, 0);
      // Every call registers a new iterator, including the ones made inside equals, hashCode and
      // toString.
      this.iterators.put(iterator, Boolean.FALSE);
      return iterator;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("[");
      Iterator iterator = this.iterator();

      while(((TreeNodeIterator)iterator).hasNext()) {
         builder.append(((Map.Entry)iterator.next()).toString());
         if (((TreeNodeIterator)iterator).hasNext()) {
            // The separator goes only between entries, so an empty list prints as [].
            builder.append(", ");
         }
      }

      builder.append("]");
      return builder.toString();
   }
}
