/*
 * Removes every key in the static blockedKeys set from a bundle. It acts only while enabled is
 * true and the class is absent from SingletonRegistry.disabledClasses; a null bundle is left
 * alone.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Iterator;

public final class BundleSanitizer {

   public static boolean enabled;
   public static final BundleSanitizer INSTANCE = new BundleSanitizer();
   public static HashSet blockedKeys = new HashSet<>();

   public static final void stripBlockedKeys(Bundle bundle) {
      if(!SingletonRegistry.disabledClasses.contains(BundleSanitizer.class)) {
         try {
            if(enabled && bundle != null) {
               Iterator iterator = blockedKeys.iterator();
               while(iterator.hasNext()) {
                  bundle.remove((String)iterator.next());
               }
            }
         } catch (Throwable error) {
            // Any throwable raised during removal goes to SingletonRegistry.handleError instead of
            // reaching the caller.
            SingletonRegistry.handleError(BundleSanitizer.class, error);
            return;
         }
      }
   }
}
