/*
 * Writes a key-value entry as two named fields, key first and then value, through one shared
 * stateless instance.
 */
package unnamed;

import java.io.IOException;

public final class KeyValueEncoder implements d5c {

    public static final nm7 KEY_DESCRIPTOR = nm7.of("key");
    public static final nm7 VALUE_DESCRIPTOR = nm7.of("value");

    public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();

    @Override
    public final void encode(Object obj, Object out)
            throws IOException {
        KeyValueEntry kv = (KeyValueEntry) obj;
        DataWriter writer = (DataWriter) out;

        // Both reads cast to SimpleKeyValueEntry, so any other entry implementation fails with
        // ClassCastException.
        String keyValue = ((SimpleKeyValueEntry) kv).key;
        writer.add(KEY_DESCRIPTOR, keyValue);

        String value = ((SimpleKeyValueEntry) kv).value;
        writer.add(VALUE_DESCRIPTOR, value);
    }
}
