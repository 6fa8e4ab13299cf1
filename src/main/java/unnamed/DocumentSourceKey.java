/*
 * Immutable key pairing a document id with a FeedModuleType, compared and hashed over both fields.
 */
package unnamed;

public final class DocumentSourceKey {
   public final int docId;
   public final FeedModuleType source;

   public DocumentSourceKey(int doc, FeedModuleType dependency) {
      this.docId = doc;
      this.source = dependency;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this != obj) {
         if (obj instanceof DocumentSourceKey) {
            DocumentSourceKey other = (DocumentSourceKey) obj;
            if (this.docId == other.docId)
               if (this.source == other.source) {
                  return true;
               }
         }
         return false;
      }
      return true;
   }


   @Override
   public final int hashCode() {
      // Example: docId 5 gives 5 * 31 + source.hashCode(). A null source makes this throw
      // NullPointerException, while equals compares source by reference.
      return Integer.hashCode(this.docId) * 31 + this.source.hashCode();
   }

   @Override
   public final String toString() {
      return "ForDocument(docId=" + this.docId + ", source=" + this.source + ")";
   }
}
