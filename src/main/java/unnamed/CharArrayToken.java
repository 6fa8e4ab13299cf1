package unnamed;

public final class CharArrayToken extends ArrayToken {
    public CharArrayToken(final char[] elementData) {
        super(elementData);
    }
}
