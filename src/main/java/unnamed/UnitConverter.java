/*
 * Converts between pixels, dp and sp using the implementor's density and font scale. Sizes travel
 * as two floats packed in a long, with a sentinel value passed through unchanged; sp values are
 * packed longs carrying a unit type that the sp-reading methods check.
 */
package unnamed;

public interface UnitConverter {
    float getDensity();

    float getFontScale();

    default long pxToSp(float f) {
        return dpToSp(toDp(f));
    }

    default float toDp(int i) {
        return ((float) i) / getDensity();
    }

    default float toDp(float f) {
        return f / getDensity();
    }

    default float toPx(float f) {
        return getDensity() * f;
    }

    /**
     * The long argument selects toPx(long), so this treats j as a packed sp value, not a pixel
     * count.
     */
    default int roundToPx(long j) {
        return Math.round(toPx(j));
    }

    default long dpToSp(float f) {
        float[] table = DensityTable.entries;
        // At font scale 1.03 or above, DensityTable may supply a non-linear mapping; otherwise, or
        // with no entry, dp is divided by the scale, so 14 at scale 2.0 gives 7 sp.
        if (getFontScale() >= 1.03f) {
            DensityEntry densityEntry = DensityTable.lookup(getFontScale());
            return ViewAlphaHelper.packFloat(densityEntry != null ? densityEntry.toSp(f) : f / getFontScale(), 4294967296L);
        }
        return ViewAlphaHelper.packFloat(f / getFontScale(), 4294967296L);
    }

    // 9205357640488583168L marks an unspecified size
    default long toDpSize(long j) {
        if (j != 9205357640488583168L) {
            return ComposeFunctions.pack(toDp(Float.intBitsToFloat((int) (j >> 32))), toDp(Float.intBitsToFloat((int) (j & 4294967295L))));
        }
        return 9205357640488583168L;
    }

    default int roundToPx(float f) {
        float px = toPx(f);
        // Any infinite result, positive or negative, maps to Integer.MAX_VALUE.
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }

    // 4294967296L is the sp unit type
    default float spToDp(long j) {
        if (!UnitMask.isUnit(UnitValue.getUnit(j), 4294967296L)) {
            Preconditions4.check("Only Sp can convert to Px");
        }
        float[] table = DensityTable.entries;
        if (getFontScale() >= 1.03f) {
            DensityEntry entry = DensityTable.lookup(getFontScale());
            if (entry == null) {
                float value = UnitValue.getValue(j);
                return getFontScale() * value;
            }
            return entry.toDp(UnitValue.getValue(j));
        }
        float value = UnitValue.getValue(j);
        return getFontScale() * value;
    }

    default long toPxSize(long j) {
        if (j != 9205357640488583168L) {
            // Each scaled coordinate keeps its half: x in the high 32 bits, y in the low 32.
            return (((long) Float.floatToRawIntBits(toPx(PxPair.getX(j)))) << 32) | (((long) Float.floatToRawIntBits(toPx(PxPair.getY(j)))) & 4294967295L);
        }
        return 9205357640488583168L;
    }

    default float toPx(long j) {
        if (!UnitMask.isUnit(UnitValue.getUnit(j), 4294967296L)) {
            Preconditions4.check("Only Sp can convert to Px");
        }
        return toPx(spToDp(j));
    }
}
