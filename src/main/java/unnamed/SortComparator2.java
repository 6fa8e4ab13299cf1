/*
 * Comparator whose ordering is fixed by the id given at construction: 0 sorts WeightedItem by
 * weight, 1 and 2 sort RankedEntry by score and then text, 3 sorts byte arrays, 4 sorts
 * IndexedItem by key position, and any other id sorts TimedItem by timestamp. Each case casts both
 * arguments to its own type, so objects of another type throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * id selects the ordering; any id above 4 compares TimedItem timestamps in ascending order.
 */
public final class SortComparator2 implements Comparator {
   /**
    * Final, so one instance always applies the same ordering. Ids outside 0 to 4, negative ones
    * included, reach the timestamp case.
    */
   public final int id;

   public SortComparator2(int id) {
      this.id = id;
   }

   public final int compare(Object first, Object second) {
      switch (this.id) {
         case 0:
            WeightedItem firstItem = (WeightedItem)first;
            WeightedItem secondItem = (WeightedItem)second;
            // Ascending weight. Float.compare places NaN last and -0.0 before 0.0.
            return Float.compare(firstItem.weight, secondItem.weight);
         case 1:
            RankedEntry left = (RankedEntry)first;
            RankedEntry right = (RankedEntry)second;
            // Descending secondaryScore, then ascending title and subtitle as tie-breakers.
            int result = Integer.compare(right.secondaryScore, left.secondaryScore);
            if (result == 0) {
               // Titles are compared only when the scores tie, and subtitles only when the titles
               // also tie.
               result = left.title.compareTo(right.title);
               if (result == 0) {
                  result = left.subtitle.compareTo(right.subtitle);
               }
            }

            return result;
         case 2:
            RankedEntry leftEntry = (RankedEntry)first;
            RankedEntry rightEntry = (RankedEntry)second;
            // Fully descending: primaryScore, then title, then subtitle, all reversed.
            int order = Integer.compare(rightEntry.primaryScore, leftEntry.primaryScore);
            if (order == 0) {
               order = rightEntry.title.compareTo(leftEntry.title);
               if (order == 0) {
                  order = rightEntry.subtitle.compareTo(leftEntry.subtitle);
               }
            }

            return order;
         case 3:
            byte[] firstBytes = (byte[])first;
            byte[] secondBytes = (byte[])second;
            int comparison = 0;
            // null sorts first. Otherwise signed bytes are compared in order, then the shorter
            // array comes first. For example, {1,2} precedes {1,2,0}, and -128 sorts before 1.
            if (firstBytes != secondBytes) {
               if (firstBytes == null) {
                  comparison = -1;
               } else {
                  if (secondBytes != null) {
                     for(int index = 0; index < Math.min(firstBytes.length, secondBytes.length); ++index) {
                        byte firstByte = firstBytes[index];
                        byte secondByte = secondBytes[index];
                        if (firstByte != secondByte) {
                           // Bytes lie in -128 to 127, so the difference stays within -255 to 255
                           // and cannot overflow. For example, -128 against 1 gives -129.
                           return firstByte - secondByte;
                        }
                     }

                     if (firstBytes.length != secondBytes.length) {
                        comparison = firstBytes.length - secondBytes.length;
                     }

                     return comparison;
                  }

                  // Reached only when the second array is null and the first is not, so a null
                  // array sorts before any array.
                  comparison = 1;
               }
            }

            return comparison;
         case 4:
            IndexedItem firstIndexed = (IndexedItem)first;
            IndexedItem secondIndexed = (IndexedItem)second;
            // Integer.compare returns -1, 0 or 1, so a subtraction that could overflow is never
            // needed.
            return Integer.compare(firstIndexed.key.position, secondIndexed.key.position);
         default:
            return Long.compare(((TimedItem)first).timestamp, ((TimedItem)second).timestamp);
      }
   }
}
