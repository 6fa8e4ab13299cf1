/*
 * Singleton KeyedState under the key end_of_preview; equals accepts any EndOfPreview and the hash
 * is a constant, so instances built with other keys still compare equal to it.
 */
package unnamed;

public final class EndOfPreview extends KeyedState {
    public static final EndOfPreview endOfPreview = new EndOfPreview("end_of_preview");

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EndOfPreview)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -2047742304;
    }

    @Override
    public String toString() {
        return "EndOfPreview";
    }

    public EndOfPreview(String key) {
        super(key);
    }
}
