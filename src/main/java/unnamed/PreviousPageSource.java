/*
 * A history entry for going to the previous page that carries no state: every instance equals
 * every other, matching a hashCode and text that always use NavigationSource.PERIPHERAL.
 */
package unnamed;

public final class PreviousPageSource extends HistoryEntry {
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PreviousPageSource)) {
         return false;
      } else {
         NavigationSource.UNKNOWN.getClass();
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return NavigationSource.PERIPHERAL.hashCode();
   }

   @Override
   public final String toString() {
      return "PreviousPage(source=" + NavigationSource.PERIPHERAL + ")";
   }
}
