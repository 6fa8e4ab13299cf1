/*
 * Singleton helper that applies ViewStyling.applyTint to a view and then switches the view's
 * default focus highlight on or off.
 */
package unnamed;

import android.view.View;

public final class FocusHighlighter {
   public static final FocusHighlighter INSTANCE = new FocusHighlighter();

   public final void applyFocusHighlight(View view, int colorResId, boolean highlightEnabled) {
      ViewStyling.applyTint(colorResId, view);
      view.setDefaultFocusHighlightEnabled(highlightEnabled);
   }
}
