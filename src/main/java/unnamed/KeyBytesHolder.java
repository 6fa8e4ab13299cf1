/*
 * Pairs a key with a byte array. The constructor rejects null for all three arguments but keeps
 * only the key and the data.
 */
package unnamed;

public final class KeyBytesHolder {
    public final ItemType2 key;
    public final byte[] data;

    public KeyBytesHolder(ItemType2 key, byte[] data, Logger22 logger) {
        key.getClass();
        data.getClass();
        logger.getClass();
        this.key = key;
        this.data = data;
    }
}
