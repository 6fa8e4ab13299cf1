/*
 * Fetches the platform AccessibilityManager from the given Context once, at construction, and
 * exposes it as a public final field.
 */
package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public final class AccessibilityStateProvider implements AccessibilitySource {
   public final AccessibilityManager accessibilityManager;

   public AccessibilityStateProvider(Context context) {
      this.accessibilityManager = (AccessibilityManager)context.getSystemService("accessibility");
   }
}
