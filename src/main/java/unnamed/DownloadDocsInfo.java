/*
 * Pairs a list of document ids with their total size in bytes, with value equality, hash and
 * string form over both fields.
 */
package unnamed;

import java.util.ArrayList;

public final class DownloadDocsInfo {
   /**
    * The list is stored by reference, not copied, so later changes the caller makes to it also
    * change what equals and hashCode return.
    */
   public final ArrayList docIds;
   public final long totalSizeInBytes;

   public DownloadDocsInfo(long totalSizeInBytes, ArrayList docIds) {
      this.docIds = docIds;
      this.totalSizeInBytes = totalSizeInBytes;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof DownloadDocsInfo) {
            DownloadDocsInfo that = (DownloadDocsInfo)other;
            // Lists compare element by element in order, so the same ids in a different order are
            // not equal.
            if(!this.docIds.equals(that.docIds) || this.totalSizeInBytes != that.totalSizeInBytes) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Computes list hash times 31 plus the long's hash; for example, an empty list (hash 1) with
      // size 10 gives 41.
      return Long.hashCode(this.totalSizeInBytes) + this.docIds.hashCode() * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DownloadDocsInfo(docIds=");
      builder.append(this.docIds);
      builder.append(", totalSizeInBytes=");
      builder.append(this.totalSizeInBytes);
      builder.append(")");
      return builder.toString();
   }
}
