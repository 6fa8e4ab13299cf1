/*
 * Copies key and value from a StringPairSource; a null source throws NullPointerException.
 */
package unnamed;

public final class StringPair3 {
    public final String key;
    public final String value;

    public StringPair3(StringPairSource source) {
        this.key = source.key;
        this.value = source.value;
    }
}
