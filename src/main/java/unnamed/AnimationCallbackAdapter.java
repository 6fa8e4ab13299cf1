/*
 * Forwards animated-drawable callbacks to a listener: the end event goes to its b method and the
 * start event to its c method, each with the drawable.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
   public final vv listener;

   public AnimationCallbackAdapter(vv listener) {
      super();
      this.listener = listener;
   }

   @Override
   public final void onAnimationEnd(Drawable drawable) {
      this.listener.b(drawable);
   }

   @Override
   public final void onAnimationStart(Drawable drawable) {
      this.listener.c(drawable);
   }
}
