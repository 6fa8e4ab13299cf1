/*
 * Stateless search-text state: every instance equals every other, the hash comes from a color
 * resource id, and toString prints a fixed colorRes number.
 */
package unnamed;

import com.solvirel.app.reader0.R;

public final class ShowSearchResultsUi implements SearchTextState {
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShowSearchResultsUi)) {
         return false;
      } else {
         return true;
      }
   }

   public final int hashCode() {
      return Integer.hashCode(R.color.spl_color_mobile_background_tertiary);
   }

   public final String toString() {
      return "ShowSearchResultsUI(colorRes=2131100870)";
   }
}
