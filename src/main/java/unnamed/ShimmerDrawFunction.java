/*
 * Compose draw callback for a shimmer. It reads two floats from the scope, then passes three
 * rectangles with colours to DrawScope.t: the full area in shimmerColor, an optional wider glow in
 * backgroundColor, and a centre band in highlightColor. Both bands are centred at progress times
 * the width and grow as progress nears 0.5, and their alpha comes from progressAnimator's current
 * value. Every rectangle is clamped horizontally to 0..width and uses the same corner radius of
 * half the height.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShimmerDrawFunction implements Function1 {
   public final long shimmerColor;
   public final float progress;
   public final long backgroundColor;
   public final long highlightColor;
   public final ValueState progressAnimator;

   @Override
   public final Object invoke(Object arg) {
      DrawScope scope = (DrawScope) arg;
      scope.getClass();
      // Splits the long from scope.b(): the high 32 bits are read as the width float and the low
      // 32 bits as the height.
      float canvasWidth = Float.intBitsToFloat((int) (scope.b() >> 32));
      float canvasHeight = Float.intBitsToFloat((int) (scope.b() & 4294967295L));
      // Packs two floats into one long the same way, the first in the high half and the second in
      // the low half; here both are 0.
      long topLeft = (long) Float.floatToRawIntBits(0.0F) << 32 | (long) Float.floatToRawIntBits(0.0F) & 4294967295L;
      long size = (long) Float.floatToRawIntBits(canvasWidth) << 32 | (long) Float.floatToRawIntBits(canvasHeight) & 4294967295L;
      // Half the height, used for both radii: a height of 20 gives 10 on each axis.
      float bandWidth = canvasHeight / (float) 2;
      long cornerRadius = (long) Float.floatToRawIntBits(bandWidth) << 32 | (long) Float.floatToRawIntBits(bandWidth) & 4294967295L;
      DrawScope.t(scope, this.shimmerColor, topLeft, size, cornerRadius, null, 240);
      // For progress in 0..1, centerness runs from 0 at either end to 1 at 0.5; for example,
      // progress 0.25 gives 0.5.
      float centerness = 1.0F - Math.abs(this.progress - 0.5F) * 2.0F;
      float primaryCenterX = this.progress * canvasWidth;
      // The band is 4.5% of the width at the ends and 18% at the middle. Example with width 200
      // and progress 0.5: 0.15 × 200 × 1.2 = 36, so the band spans 82..118.
      float primaryWidth = 0.15F * canvasWidth * (0.3F + centerness * 0.9F);
      float start1 = primaryCenterX - primaryWidth / (float) 2;
      // Clamp to the left edge: with width 200 and progress 0, the band would start at −4.5 and is
      // cut to 0..4.5.
      if (start1 < 0.0F) {
         start1 = 0.0F;
      }

      float primaryRight = primaryCenterX + primaryWidth / (float) 2;
      if (primaryRight > canvasWidth) {
         primaryRight = canvasWidth;
      }

      // Wider glow band around the primary band, clamped to the canvas.
      float glowWidth = (centerness * 0.9F + 1.0F) * primaryWidth;
      float glowStart = primaryCenterX - glowWidth / (float) 2;
      if (glowStart < 0.0F) {
         glowStart = 0.0F;
      }

      float glowRight = primaryCenterX + glowWidth / (float) 2;
      if (glowRight > canvasWidth) {
         glowRight = canvasWidth;
      }

      // The glow is wider only when centerness is above 0, so at progress 0 or 1 this step is
      // skipped. At progress 0.5 with width 200, the glow is 68.4 wide and spans 65.8..134.2.
      if (glowWidth > primaryWidth) {
         long glowColor = this.backgroundColor;
         float alpha = ColorSpec.getAlpha(glowColor);
         // The glow's alpha is the animator value multiplied by backgroundColor's own alpha.
         float glowAlpha = ((Number) this.progressAnimator.getValue()).floatValue();
         long gradColors = ColorSpec.copyWithAlpha(glowAlpha * alpha, glowColor);
         long glowTopLeft = (long) Float.floatToRawIntBits(glowStart) << 32 | (long) Float.floatToRawIntBits(0.0F) & 4294967295L;
         long glowSize = (long) Float.floatToRawIntBits(glowRight - glowStart) << 32 | (long) Float.floatToRawIntBits(canvasHeight) & 4294967295L;
         DrawScope.t(scope, gradColors, glowTopLeft, glowSize, cornerRadius, null, 240);
      }

      // Unlike the glow, the centre band uses the animator value as its alpha without multiplying
      // by the colour's alpha.
      long centreColor = ColorSpec.copyWithAlpha(((Number) this.progressAnimator.getValue()).floatValue(), this.highlightColor);
      long centreTopLeft = (long) Float.floatToRawIntBits(start1) << 32 | (long) Float.floatToRawIntBits(0.0F) & 4294967295L;
      long centreSize = (long) Float.floatToRawIntBits(primaryRight - start1) << 32 | (long) Float.floatToRawIntBits(canvasHeight) & 4294967295L;
      DrawScope.t(scope, centreColor, centreTopLeft, centreSize, cornerRadius, null, 240);
      return Unit.INSTANCE;
   }

   public ShimmerDrawFunction(long shimmerColor, float progress, long backgroundColor, long highlightColor, AnimatedFloatValue progressAnimator) {
      this.shimmerColor = shimmerColor;
      this.progress = progress;
      this.backgroundColor = backgroundColor;
      this.highlightColor = highlightColor;
      this.progressAnimator = progressAnimator;
   }
}
