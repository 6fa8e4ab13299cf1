/*
 * Value object for one int, passed to UnlockBase and kept in text; equality and hash depend on
 * text alone.
 */
package unnamed;

public final class UnlockDocument extends UnlockBase {
   public final int text;

   public UnlockDocument(int text) {
      super(text);
      this.text = text;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this != obj) {
         if (obj instanceof UnlockDocument) {
            UnlockDocument other = (UnlockDocument)obj;
            // Another instance equals this one only when its text matches; null fails the
            // instanceof check.
            if (this.text == other.text) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the value itself, so text 7 hashes to 7.
      return Integer.hashCode(this.text);
   }

   @Override
   public final String toString() {
      return StringTemplates.wrapInt(this.text, "UnlockDocument(text=", ")");
   }
}
