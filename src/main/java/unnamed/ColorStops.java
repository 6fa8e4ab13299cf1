/*
 * Gradient-style table of stops kept as two parallel arrays: positions, and the color at each
 * position. copyFrom overwrites this table's entries in place from another table, and sampleAt
 * builds a new table by reading colors at arbitrary positions. Equality and hashing compare array
 * contents, not array identity.
 */
package unnamed;

import java.util.Arrays;

public final class ColorStops {
    public final float[] positions;
    public final int[] colors;

    public ColorStops(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    /**
     * Copies as many entries as the source has colors. This table must be at least that long, and
     * the source's positions at least as long as its colors, or an ArrayIndexOutOfBoundsException
     * is thrown partway through. Extra entries in this table are left untouched.
     */
    public final void copyFrom(ColorStops colorStops) {
        int index = 0;
        while (true) {
            int[] otherColors = colorStops.colors;
            if (index < otherColors.length) {
                float[] otherPositions = colorStops.positions;
                this.positions[index] = otherPositions[index];
                this.colors[index] = otherColors[index];
                index++;
            } else {
                return;
            }
        }
    }

    // Interpolates a color for each requested position from the surrounding stops.
    public final ColorStops sampleAt(float[] positions) {
        int[] sampled = new int[positions.length];
        for (int position = 0; position < positions.length; position++) {
            float targetPosition = positions[position];
            int position2 = Arrays.binarySearch(this.positions, targetPosition);
            // binarySearch needs this.positions sorted ascending, and a miss returns -(insertion
            // point + 1). An exact hit takes that stop's color. Insertion point 0 clamps to the
            // first color, and one equal to colors.length clamps to the last. Otherwise the two
            // neighbouring stops are lerped by the fractional distance between them. Example:
            // positions [0, 0.5, 1] and target 0.75 give -3, so insertion point 2 and fraction
            // (0.75 - 0.5) / (1 - 0.5) = 0.5 between colors[1] and colors[2].
            int i = position2 >= 0 ? this.colors[position2] : -(position2 + 1) == 0 ? this.colors[0] : -(position2 + 1) == this.colors.length ? this.colors[this.colors.length - 1] : ColorUtils.lerpColor(this.colors[-(position2 + 1) - 1], (targetPosition - this.positions[-(position2 + 1) - 1]) / (this.positions[-(position2 + 1)] - this.positions[-(position2 + 1) - 1]), this.colors[-(position2 + 1)]);
            sampled[position] = i;
        }
        // The result keeps the caller's positions array itself, not a copy.
        return new ColorStops(positions, sampled);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o == null || ColorStops.class != o.getClass()) {
                return false;
            }
            ColorStops that = (ColorStops) o;
            if (!Arrays.equals(this.positions, that.positions) || !Arrays.equals(this.colors, that.colors)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = ((Arrays.hashCode(this.positions) * 31) + Arrays.hashCode(this.colors));
        return result;
    }
}
