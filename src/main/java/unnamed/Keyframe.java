/*
 * Describes one animation segment: a start and end value, the frame where it starts and optionally
 * where it ends, and either one interpolator or separate x and y interpolators. With a
 * composition, getStartProgress and getEndProgress turn these frames into fractions computed as
 * (frame − l) / (m − l) over the composition's l and m fields, and cache them on the first call.
 * getEndProgress builds on getStartProgress. Without a composition the segment always spans 0 to
 * 1. The single-value and cg8 constructors build keyframes with no composition and no
 * interpolators, whose frames run from Float.MIN_VALUE to Float.MAX_VALUE.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe {
   public final fpa composition;
   public final float startFrame;
   public final Interpolator interpolator;
   public final Interpolator xInterpolator;
   public final Interpolator yInterpolator;
   public final Object startValue;
   public Object endValue;

   public Float endFrame;
   public float cachedStartProgress = -3987645.8F;
   public float cachedEndProgress = -3987645.8F;
   public int cachedStartIndex = 784923401;
   public int cachedEndIndex = 784923401;
   /**
    * Float.MIN_VALUE is the smallest positive float; it serves here as the not-yet-computed marker
    * for both cached progress fields.
    */
   public float startProgress = Float.MIN_VALUE;
   public float endProgress = Float.MIN_VALUE;
   public PointF startPoint = null;
   public PointF endPoint = null;

   public Keyframe(fpa composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   public Keyframe(fpa composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.xInterpolator = xInterpolator;
      this.yInterpolator = yInterpolator;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   /**
    * endFrame is left null, which makes getEndProgress return 1.0 when a composition is present.
    */
   public Keyframe(fpa composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = null;
      this.xInterpolator = xInterpolator;
      this.yInterpolator = yInterpolator;
      this.startFrame = startFrame;
      this.endFrame = null;
   }

   public Keyframe(Object value) {
      this.composition = null;
      this.startValue = value;
      this.endValue = value;
      this.interpolator = null;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   public Keyframe(cg8 startValue, cg8 endValue) {
      this.composition = null;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = null;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   public final boolean hasNoInterpolators() {
      // True only when no interpolator of either kind was given, as with the two static-value
      // constructors.
      return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
   }

   public final float getStartProgress() {
      if (this.composition == null) {
         return 0.0F;
      } else {
         if (this.startProgress == Float.MIN_VALUE) {
            float compositionStartFrame = this.composition.l;
            // Example: composition fields l = 0 and m = 100 with startFrame 25 give 0.25. If m
            // equals l, the float division yields infinity or NaN rather than throwing.
            this.startProgress = (this.startFrame - compositionStartFrame) / (this.composition.m - compositionStartFrame);
         }

         return this.startProgress;
      }
   }

   public final float getEndProgress() {
      if (this.composition == null) {
         return 1.0F;
      } else {
         if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
               this.endProgress = 1.0F;
            } else {
               float startProgress = this.getStartProgress();
               float length = this.endFrame - this.startFrame;
               float progressRange = this.composition.m - this.composition.l;
               // Example: startFrame 25 and endFrame 50 over l = 0, m = 100 give 0.25 + 25 / 100 =
               // 0.5; the sum is taken in double and narrowed to float.
               this.endProgress = (float) (startProgress + (double) length / progressRange);
            }
         }

         return this.endProgress;
      }
   }

   @Override
   public final String toString() {
      return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
   }
}
