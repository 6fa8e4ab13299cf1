/*
 * Immutable pairing of a byte array with an int offset into it.
 */
package unnamed;

public final class ByteSlice {
    public final byte[] data;
    public final int offset;

    public ByteSlice(byte[] bytes, int offset) {
        this.data = bytes;
        this.offset = offset;
    }
}
