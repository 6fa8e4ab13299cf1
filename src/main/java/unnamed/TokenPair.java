/*
 * Immutable key/value string pair; EMPTY is a shared AppHelpers2 instance, not a TokenPair.
 */
package unnamed;

public final class TokenPair {
    public static final AppHelpers2 EMPTY = new AppHelpers2();
    public final String key;
    public final String value;

    public TokenPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
