/*
 * Defines a fixed chapter size spec with a shared DEFAULT instance; instances compare by type
 * alone.
 */
package unnamed;

public final class ChapterSpec extends dr1 {
    public static final ChapterSpec DEFAULT;

    static {
        DEFAULT = new ChapterSpec(82.0f, 36.0f, 40.0f, 8.0f, SizeVariant.SMALL, 1, 2);
    }

    public ChapterSpec(float firstDimension, float secondDimension, float thirdDimension, float fourthDimension, SizeVariant size, int firstCount, int secondCount) {
        super(firstDimension, secondDimension, thirdDimension, fourthDimension, size, firstCount, secondCount);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Any two ChapterSpec objects are equal whatever dimensions they carry, so hashCode
        // returns one constant to stay consistent with that.
        return other instanceof ChapterSpec ? true : false;
    }

    @Override
    public final int hashCode() {
        return -637021087;
    }

    @Override
    public final String toString() {
        return "Chapter";
    }
}
