/*
 * Builds, once at class load, a set holding the TAP, SWIPE, CLICK and BACK gesture types.
 */
package unnamed;

import java.util.Set;

public final class GestureSets {
   public static final Set gestures;

   static {
      GestureType2[] types = new GestureType2[]{GestureType2.TAP, GestureType2.SWIPE, GestureType2.CLICK, GestureType2.BACK};
      gestures = ArraySets.toSet(types);
   }
}
