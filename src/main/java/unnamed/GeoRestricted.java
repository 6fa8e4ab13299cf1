/*
 * Value record for a document id and its DocumentAction. The constant 7 is passed to IndexedBase.
 * equals checks docId and compares action by reference.
 */
package unnamed;

public final class GeoRestricted extends IndexedBase {
   public final int docId;
   public final DocumentAction action;

   public GeoRestricted(int docId, DocumentAction action) {
      super(7);
      this.docId = docId;
      this.action = action;
   }

   public final DocumentAction getAction() {
      return this.action;
   }

   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof GeoRestricted)) {
            return false;
         }

         GeoRestricted restricted = (GeoRestricted)other;
         if (this.docId != restricted.docId) {
            return false;
         }

         // action is compared by reference, not with equals, so two distinct but equal action
         // objects make the records unequal.
         if (this.action != restricted.action) {
            return false;
         }
      }

      return true;
   }

   public final int hashCode() {
      // The hash is the action hash plus 31 times docId. For example, docId 2 adds 62.
      return this.action.hashCode() + Integer.hashCode(this.docId) * 31;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("GeoRestricted(docId=");
      builder.append(this.docId);
      builder.append(", action=");
      builder.append(this.action);
      builder.append(")");
      return builder.toString();
   }
}
