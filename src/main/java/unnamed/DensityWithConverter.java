/*
 * Unit converter that keeps density and font scale as plain values and delegates dp and sp
 * conversion to a DensityEntry. Equality, hashing and toString cover all three fields.
 */
package unnamed;

public final class DensityWithConverter implements UnitConverter {
    public final float density;
    public final float fontScale;

    public final DensityEntry converter;

    public DensityWithConverter(float density, float fontScale,
                                DensityEntry converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getFontScale() {
        return fontScale;
    }
    @Override
    public long dpToSp(float dp) {
        // Packs the converted value with the unit tag 4294967296L, the same tag spToPx accepts, so
        // its output can be passed back there.
        return ViewAlphaHelper.packFloat(converter.convertDpToSp(dp), 4294967296L);
    }

    @Override
    public float spToPx(long sp) {

        // Any other unit reports an error and yields 0. For an accepted value the result is the
        // converter's convertSpToDp of the raw number.
        if (UnitMask.isEqual(UnitValue.getUnitType(sp), 4294967296L)) {
            return converter.convertSpToDp(UnitValue.getValue(sp));
        } else {
            ErrorReporter.error("Only Sp can convert to Px");
            return 0.0F;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DensityWithConverter)) return false;
        DensityWithConverter that = (DensityWithConverter) other;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // Float.hashCode in hashCode.
        if (Float.compare(this.density, that.density) != 0) return false;
        if (Float.compare(this.fontScale, that.fontScale) != 0) return false;
        return this.converter.equals(that.converter);
    }

    @Override
    public int hashCode() {
        int iA = StringUtils3.hashFloat(Float.hashCode(this.density) * 31, this.fontScale, 31);
        return this.converter.hashCode() + iA;
    }

    @Override
    public String toString() {
        return "DensityWithConverter(density="
                + this.density + ", fontScale="
                + this.fontScale + ", converter="
                + this.converter + ')';
    }
}
