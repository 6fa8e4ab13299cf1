/*
 * Draws a circular progress ring as two arcs: a progress arc that starts at the top and sweeps
 * progress()·360 degrees, and a second arc covering the rest of the circle with a gap on each
 * side. Each gap is capped at the progress sweep, so a small progress leaves a smaller gap.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ArcDrawAction implements Function1 {
   public final Function0 progress;
   public final float inset;
   public final StrokeStyle style;
   public final float sweep;
   public final int mode;
   public final long size;
   public final long color;

   @Override
   public final Object invoke(Object value) {
      DrawScope scope = (DrawScope) value;
      // A progress of 0.25 gives 90 degrees.
      float progressAngle = ((Number) this.progress.invoke()).floatValue() * 360.0F;
      int mode = this.mode;
      float gap = this.sweep;
      // The inset is added only when the drawing area is not taller than it is wide.
      if (mode != 0 && !(Float.intBitsToFloat((int) (scope.b() & 4294967295L)) > Float.intBitsToFloat((int) (scope.b() >> 32)))) {
         gap += this.inset;
      }

      // Turns the gap length into degrees as a share of N(...)·π; if that product is 100 and gap
      // is 10, gapAngle is 36.
      float gapAngle = gap / (float) (scope.N(Float.intBitsToFloat((int) (scope.b() >> 32))) * 3.141592653589793D) * 360.0F;
      float offset = Math.min(progressAngle, gapAngle);
      // With progress 90 and gapAngle 36, this arc starts at 396 and sweeps 360−90−72 = 198
      // degrees; with progress 18, offset is 18 and the sweep is 306.
      ProgressArcs.drawArc(scope, 270.0F + progressAngle + offset, 360.0F - progressAngle - Math.min(progressAngle, gapAngle) * 2.0F, this.size, this.style);
      // In Compose, 270 degrees is twelve o'clock, and arcs sweep clockwise from there.
      ProgressArcs.drawArc(scope, 270.0F, progressAngle, this.color, this.style);
      return Unit.INSTANCE;
   }

   public ArcDrawAction(Function0 progress, int mode, float sweep, float inset, long size, StrokeStyle style, long color) {
      this.progress = progress;
      this.mode = mode;
      this.sweep = sweep;
      this.inset = inset;
      this.size = size;
      this.style = style;
      this.color = color;
   }
}
