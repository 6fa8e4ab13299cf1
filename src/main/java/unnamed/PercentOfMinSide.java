/*
 * Sizes by a fraction of the rectangle's shorter side. For example, fraction 0.25 on a 200 by 80
 * rectangle gives 20.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A {@link SizeFromBounds} computed as a fraction of the shorter side of the given {@link RectF}.
 */
public final class PercentOfMinSide implements SizeFromBounds {

  public final float fraction;

  public PercentOfMinSide(float fraction) {
    this.fraction = fraction;
  }

  @Override
  public float getSize(RectF rectF) {
    return Math.min(rectF.width(), rectF.height()) * fraction;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PercentOfMinSide)) {
      return false;
    }
    PercentOfMinSide other = (PercentOfMinSide) o;
    // Fractions compare with the primitive ==, so two distinct instances holding NaN never compare
    // equal.
    return fraction == other.fraction;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {fraction});
  }

  @Override
  public String toString() {
    // The fraction times 100 is truncated toward zero before formatting, so 0.255 becomes 25.
    return ReadingFilter.join((int) (fraction * 100), "", "%");
  }
}
