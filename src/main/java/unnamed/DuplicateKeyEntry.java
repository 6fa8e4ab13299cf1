/*
 * Holds a key and the two values found for it, and turns them into an IllegalArgumentException
 * whose message names the key with each value.
 */
package unnamed;

public final class DuplicateKeyEntry {
    public final Object firstValue;
    public final Object key;
    public final Object secondValue;

    public DuplicateKeyEntry(Object obj, Object obj2, Object obj3) {
        this.key = obj;
        this.firstValue = obj2;
        this.secondValue = obj3;
    }

    public final IllegalArgumentException createDuplicateKeyException() {
        String keyText = String.valueOf(this.key);
        String firstText = String.valueOf(this.firstValue);
        // String.valueOf renders a null key or value as "null", so building the message does not
        // fail on null fields.
        String keyText2 = String.valueOf(this.key);
        String secondText = String.valueOf(this.secondValue);
        String message = StringBuilderTail.finish(
                StringBuilders.start("Multiple entries with same key: ", keyText, "=", firstText, " and "),
                keyText2, "=", secondText);
        return new IllegalArgumentException(message);
    }
}
