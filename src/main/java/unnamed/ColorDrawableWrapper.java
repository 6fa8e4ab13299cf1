/*
 * Stands in a ColorDrawable slot but paints nothing of its own: drawing and bounds go to the
 * wrapped drawable, while the intrinsic size is the fixed pair given at construction rather than
 * the inner drawable's.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.fullstory.instrumentation.FSDraw;

public final class ColorDrawableWrapper extends ColorDrawable implements FSDraw {
   public final Drawable drawable;
   public final int intrinsicWidth;
   public final int intrinsicHeight;

   @Override
   public void draw(Canvas canvas) {
      canvas.getClass();
      this.drawable.draw(canvas);
   }

   @Override
   public int getIntrinsicHeight() {
      return this.intrinsicHeight;
   }

   @Override
   public int getIntrinsicWidth() {
      return this.intrinsicWidth;
   }

   @Override
   public void setBounds(int left, int top, int right, int bottom) {
      super.setBounds(left, top, right, bottom);
      // Without forwarding, the wrapped drawable would draw at whatever bounds it had before.
      this.drawable.setBounds(left, top, right, bottom);
   }

   public ColorDrawableWrapper(Drawable drawable, int intrinsicWidth, int intrinsicHeight) {
      this.drawable = drawable;
      this.intrinsicWidth = intrinsicWidth;
      this.intrinsicHeight = intrinsicHeight;
   }
}
