/*
 * Wraps a positive pixel count that is compared, hashed and printed by that count alone.
 */
package unnamed;

public final class PixelSize2 extends ModifierLayout {

    public final int pixels;

    public PixelSize2(int px) {
        this.pixels = px;
        // Zero and negative counts are rejected, so every constructed instance holds at least one
        // pixel.
        if (px <= 0) {
            ErrorReporter.fail("px must be > 0.");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PixelSize2)) {
            return false;
        }
        int otherPx = ((PixelSize2) other).pixels;
        return this.pixels == otherPx;
    }

    @Override
    public final int hashCode() {
        return this.pixels;
    }

    @Override
    public final String toString() {
        // Prints only the number, for example 12 for twelve pixels.
        return String.valueOf(this.pixels);
    }
}
