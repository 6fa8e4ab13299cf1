/*
 * Immutable value naming one selected index as timer parameters; equality and hashing use only
 * that index, so two instances built with the same index are interchangeable as map keys.
 */
package unnamed;

public final class SetOrCancelTimer implements TimerParams {
   public final int selectedIndex;

   public SetOrCancelTimer(int selectedIndex) {
      this.selectedIndex = selectedIndex;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof SetOrCancelTimer)) {
         return false;
      }

      // Only a SetOrCancelTimer can be equal; a different TimerParams type with the same index is
      // not.
      return this.selectedIndex == ((SetOrCancelTimer)other).selectedIndex;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.selectedIndex);
   }

   @Override
   public final String toString() {
      return "SetOrCancelTimer(selectedIndex=" + this.selectedIndex + ")";
   }
}
