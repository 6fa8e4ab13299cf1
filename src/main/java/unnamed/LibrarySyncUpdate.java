/*
 * Value object holding an array of document ids, compared by the array's contents.
 */
package unnamed;

import java.util.Arrays;

public final class LibrarySyncUpdate {
   public final int[] docIds;

   public LibrarySyncUpdate(int[] docIds) {
      // The array is kept as passed, so later changes to it also change equals and hashCode.
      this.docIds = docIds;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      int[] otherIds = null;
      Class type = obj != null ? obj.getClass() : null;
      // Only an object of exactly this class can be equal; null fails here too.
      if (!LibrarySyncUpdate.class.equals(type)) {
         return false;
      }
      LibrarySyncUpdate other;
      if (obj instanceof LibrarySyncUpdate) {
         other = (LibrarySyncUpdate)obj;
      } else {
         other = null;
      }
      int[] compared = other != null ? other.docIds : otherIds;
      // Arrays.equals compares element by element, so two updates with null arrays are equal.
      return Arrays.equals(this.docIds, compared);
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(this.docIds);
   }

   @Override
   public final String toString() {
      // Arrays.toString renders ids {3, 5} as [3, 5] and a null array as null.
      return StringBuilderUtils.concat("LibrarySyncUpdate(docIds=", Arrays.toString(this.docIds), ")");
   }
}
