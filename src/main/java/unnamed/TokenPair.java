package unnamed;

/**
 * Holds a key string and a value string.
 */
public final class TokenPair {
    public static final AppHelpers2 EMPTY = new AppHelpers2();
    public final String key;
    public final String value;

    public TokenPair(String str, String str2) {
        this.key = str;
        this.value = str2;
    }
}
