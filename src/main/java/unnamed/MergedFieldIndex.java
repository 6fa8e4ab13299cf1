/*
 * Indexes the keyed entries of two tables as one sequence, primary first, and keeps one slot per
 * distinct key. The constructor builds the slots. dispatch then hands each key's value, or its
 * grouped values when the key is repeatable, to a HandlerRegistry. descriptorAt is the single
 * mapping from a combined index to a table and a position.
 */
package unnamed;

import java.util.Set;

public final class MergedFieldIndex extends TaskRegistry {
   public final SemanticsUtils primaryTable;
   public final SemanticsUtils secondaryTable;
   public final int[] slotIndices;
   public final int uniqueCount;

   public MergedFieldIndex(SemanticsUtils primaryTable, SemanticsUtils secondaryTable) {
      this.primaryTable = primaryTable;
      this.secondaryTable = secondaryTable;
      int size = primaryTable.size() + secondaryTable.size();
      boolean withinLimit;
      // The cap keeps slot entries packable: bits 0-4 hold the first index (at most 27), and a
      // repeat at index i sets bit i+4, which is at most bit 31.
      if (size <= 28) {
         withinLimit = true;
      } else {
         withinLimit = false;
      }

      if (!withinLimit) {
         ErrorReporter.reportError("metadata size too large");
         throw null;
      } else {
         this.slotIndices = new int[size];
         long seenMask = 0L;
         int count = 0;

         for (int index = 0; index < size; ++index) {
            MetadataEntryKey key = this.descriptorAt(index);
            long mask = key.keyMask | seenMask;
            merged: {
               // Only a key whose mask bits were all seen before can repeat an earlier key
               if (mask == seenMask) {
                  int slot = 0;
                  while (true) {
                     if (slot < count) {
                        if (!key.equals(this.descriptorAt(this.slotIndices[slot] & 31))) {
                           ++slot;
                           continue;
                        }
                     } else {
                        slot = -1;
                     }

                     if (slot != -1) {
                        if (key.repeatable) {
                           // Example: a repeatable key at 2 and again at 6 leaves 2 | 1 << 10 =
                           // 1026, and 1026 & 31 still gives 2.
                           this.slotIndices[slot] |= 1 << index + 4;
                        } else {
                           // A non-repeatable key seen again takes the later index, so the last
                           // occurrence wins.
                           this.slotIndices[slot] = index;
                        }
                        break merged;
                     }
                     break;
                  }
               }

               this.slotIndices[count] = index;
               ++count;
            }

            seenMask = mask;
         }

         this.uniqueCount = count;
      }
   }

   @Override
   public final void dispatch(HandlerRegistry handlers, DispatchContext context) {
      int count = this.uniqueCount;

      for (int i = 0; i < count; ++i) {
         int entry = this.slotIndices[i];
         MetadataEntryKey key = this.descriptorAt(entry & 31);
         if (!key.repeatable) {
            SemanticsUtils table = this.primaryTable;
            int primarySize = table.size();
            // Non-repeatable entries hold a plain index, so it can be split across the tables
            // directly.
            if (entry >= primarySize) {
               table = this.secondaryTable;
               entry -= primarySize;
            }

            Object value = table.getItem(entry);
            handlers.dispatch(key, key.valueClass.cast(value), context);
         } else {
            RepeatedValues values = new RepeatedValues(this, key, entry);
            handlers.dispatchAll(key, values, context);
         }
      }

   }

   @Override
   public final int size() {
      return this.uniqueCount;
   }

   @Override
   public final Set getEntries() {
      return new TaggedSet(6, this);
   }

   public final MetadataEntryKey descriptorAt(int index) {
      SemanticsUtils table = this.primaryTable;
      int primarySize = table.size();
      // Example: with a primary size of 3, index 4 reads node 1 of the secondary table.
      if (index >= primarySize) {
         table = this.secondaryTable;
         index -= primarySize;
         return table.getNode(index);
      } else {
         return table.getNode(index);
      }
   }
}
