/*
 * Supplies a system service from the owning AudioRouteManager's application when invoked: the
 * AudioManager for serviceIndex 0, otherwise the UiModeManager. Each call asks getSystemService
 * again rather than caching.
 */
package unnamed;

import android.app.UiModeManager;
import android.media.AudioManager;

import kotlin.jvm.functions.Function0;

public final class SystemServiceProvider implements Function0 {
   public final int serviceIndex;
   public final AudioRouteManager routeManager;

   public SystemServiceProvider(AudioRouteManager owner, int serviceIndex) {
      this.serviceIndex = serviceIndex;
      this.routeManager = owner;
   }

   @Override
   public final Object invoke() {
      int serviceIndex = this.serviceIndex;
      AudioRouteManager owner = this.routeManager;
      Object service;
      Object systemService;
      // Only 0 selects the audio service; any other index, not just 1, yields the UI mode service.
      switch (serviceIndex) {
         case 0:
            systemService = owner.application.getSystemService("audio");
            service = (AudioManager)systemService;
            break;
         default:
            systemService = owner.application.getSystemService("uimode");
            service = (UiModeManager)systemService;
      }

      return service;
   }
}
