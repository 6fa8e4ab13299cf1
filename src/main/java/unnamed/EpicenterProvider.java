/*
 * Gives a transition a fixed epicenter rectangle. With kind 0 the rect is returned even when it is
 * empty; with any other kind an empty rect yields null.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterProvider extends Transition.EpicenterCallback {
   public final int kind;
   public final Rect rect;

   public EpicenterProvider(int kind, Rect rect) {
      super();
      this.kind = kind;
      this.rect = rect;
   }

   @Override
   public final Rect onGetEpicenter(Transition transition) {
      int kind = this.kind;
      Rect rect = this.rect;
      if (kind != 0) {
         if (rect.isEmpty()) {
            rect = null;
         }
      }

      return rect;
   }
}
