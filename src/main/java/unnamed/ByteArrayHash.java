/*
 * Base for a hash value stored as a byte array. Its equals, hashCode and toString each cast this
 * object (and, in equals, the other one) to BytesHash and read its bytes field, so any instance or
 * compared ByteArrayHash that is not a BytesHash raises ClassCastException. equals checks the
 * lengths and then every byte. hashCode packs up to the first four bytes in little-endian order.
 * toString prints two lowercase hex digits per byte.
 */
package unnamed;

public abstract class ByteArrayHash {
    /**
     * Indexed by a 4-bit nibble value from 0 to 15.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public ByteArrayHash() {
    }

    public ByteArrayHash(int unused) {
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ByteArrayHash) {
            ByteArrayHash that = (ByteArrayHash) other;
            byte[] bytes = ((BytesHash) this).bytes;
            int bits = bytes.length * 8;
            byte[] otherBytes = ((BytesHash) that).bytes;
            // Arrays of different lengths are unequal. Equal bit counts here mean equal byte
            // counts.
            if (bits == otherBytes.length * 8) {
                int length = otherBytes.length;
                // Compares every byte so the time taken does not depend on where they differ
                int same;
                if (bytes.length == length) {
                    same = 1;
                    for (int i = 0; i < bytes.length; i++) {
                        // same starts at 1 and is ANDed with each match result, so a single
                        // mismatching pair leaves it at 0.
                        same &= bytes[i] == otherBytes[i] ? 1 : 0;
                    }
                } else {
                    same = 0;
                }
                if (same != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        byte[] bytes = ((BytesHash) this).bytes;
        int bits = bytes.length * 8;
        int index = 1;
        if (bits >= 32) {
            int length = bytes.length;
            if (length >= 4) {
                int b0 = bytes[0] & 0xff;
                int b1 = bytes[1] & 0xff;
                int b2 = bytes[2] & 0xff;
                // Uses only bytes 0 to 3, with byte 0 as the lowest byte. For example, {0x01,
                // 0x02, 0x03, 0x04} gives 0x04030201.
                return (bytes[3] & 0xff) << 24 | (b0 | b1 << 8 | b2 << 16);
            }
            ErrorReporter.report(ParcelWriter2.format("HashCode#asInt() requires >= 4 bytes (it only has %s bytes).", length));
            return 0;
        }
        // Arrays shorter than four bytes pack all their bytes the same way, so {0xAB, 0xCD} gives
        // 0xCDAB. An empty array throws ArrayIndexOutOfBoundsException at bytes[0].
        int result = bytes[0] & 0xff;
        for (; index < bytes.length; index++) {
            result |= (bytes[index] & 0xff) << index * 8;
        }
        return result;
    }

    @Override
    public final String toString() {
        byte[] bytes = ((BytesHash) this).bytes;
        int length = bytes.length;
        // Sized for exactly two characters per byte.
        StringBuilder builder = new StringBuilder(length + length);
        for (int i = 0; i < length; i++) {
            byte it = bytes[i];
            // The mask drops the sign extension from the shift, so byte -1 (0xff) prints as "ff"
            // and not as a negative index.
            builder.append(HEX_DIGITS[(it >> 4) & 15]);
            builder.append(HEX_DIGITS[it & 15]);
        }
        return builder.toString();
    }
}
