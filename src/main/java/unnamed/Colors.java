/*
 * Builds a set of cubic Bézier easing curves once, in the static initializer. Two of them are kept
 * in the public fields.
 */
package unnamed;

import androidx.compose.animation.core.CubicBezierEasing;

public abstract class Colors {
   public static final CubicBezierEasing primaryColor;
   public static final CubicBezierEasing accentColor;

   static {
      new CubicBezierEasing(0.2F, 0.0F, 0.0F, 1.0F);
      new CubicBezierEasing(0.3F, 0.0F, 0.8F, 0.15F);
      // Despite the field name, this value is an easing curve with control points (0.05, 0.7) and
      // (0.1, 1.0), so progress rises steeply at first and then levels off.
      primaryColor = new CubicBezierEasing(0.05F, 0.7F, 0.1F, 1.0F);
      new CubicBezierEasing(0.4F, 0.0F, 0.2F, 1.0F);
      new CubicBezierEasing(0.4F, 0.0F, 1.0F, 1.0F);
      new CubicBezierEasing(0.0F, 0.0F, 0.2F, 1.0F);
      new CubicBezierEasing(0.0F, 0.0F, 1.0F, 1.0F);
      // Control points (0.2, 0) and (0, 1) give a slow start and a long deceleration into the end.
      accentColor = new CubicBezierEasing(0.2F, 0.0F, 0.0F, 1.0F);
      new CubicBezierEasing(0.3F, 0.0F, 1.0F, 1.0F);
      new CubicBezierEasing(0.0F, 0.0F, 0.0F, 1.0F);
   }
}
