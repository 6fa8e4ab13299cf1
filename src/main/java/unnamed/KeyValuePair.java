/*
 * Immutable pair of one Key and one Value, compared by identity.
 */
package unnamed;

public final class KeyValuePair {
    public final Key key;
    public final Value value;

    public KeyValuePair(Key key, Value value) {
        this.key = key;
        this.value = value;
    }
}
