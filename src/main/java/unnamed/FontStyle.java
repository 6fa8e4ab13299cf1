package unnamed;

/**
 * Wraps a style code; toString maps 0 to Normal, 1 to Italic and every other value to Invalid.
 */
public final class FontStyle {
    public final int value;

    public FontStyle(int value) {
        this.value = value;
    }

    /**
     * Returns string representation of the font style. It will be either "Normal", "Italic" or
     * "Invalid".
     */

    @Override
    public String toString() {
        int i = value;
        return i == 0 ? "Normal" : i == 1 ? "Italic" : "Invalid";
    }

    /**
     * Equality and hashCode both use only value, so equal styles always share a hash.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof FontStyle) {
            FontStyle other = (FontStyle) o;
            return value == other.value;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
