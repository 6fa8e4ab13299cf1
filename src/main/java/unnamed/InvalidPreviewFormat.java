/*
 * Immutable value holding only a document id. Two instances are equal exactly when their docId
 * values match, and the hash comes from docId alone, so equal instances collapse in sets and maps.
 */
package unnamed;

public final class InvalidPreviewFormat extends TypedItemBase {
   public final int docId;

   public InvalidPreviewFormat(int docId) {
      super(8);
      this.docId = docId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InvalidPreviewFormat)) {
         return false;
      } else {
         InvalidPreviewFormat that = (InvalidPreviewFormat)other;
         return this.docId == that.docId;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.docId);
   }

   @Override
   public final String toString() {
      return "InvalidPreviewFormat(docId=" + this.docId + ")";
   }
}
