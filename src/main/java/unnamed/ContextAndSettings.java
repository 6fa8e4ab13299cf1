/*
 * Immutable pair that bundles an Android Context with a ContextHolder2 settings object, both set
 * once at construction.
 */
package unnamed;

import android.content.Context;

public final class ContextAndSettings {
   public final Context context;
   public final ContextHolder2 settings;

   public ContextAndSettings(Context context, ContextHolder2 settings) {
      this.context = context;
      this.settings = settings;
   }
}
