/*
 * Wraps a byte array as a value: the bytes are copied at construction, and equality, hashing and
 * text form all follow the content rather than the array identity.
 */
package unnamed;

import com.google.common.io.BaseEncoding;

import java.util.Arrays;

public final class BytesValue
{
    public final byte[] data;

    /**
     * Copies the first length bytes; a length above array.length makes System.arraycopy throw
     * IndexOutOfBoundsException.
     */
    public BytesValue(final byte[] array, final int length) {
        this.data = new byte[length];
        System.arraycopy(array, 0, this.data, 0, length);
    }
    
    /**
     * A null array is reported through ErrorReporter and yields null instead of throwing.
     */
    public static BytesValue of(byte[] array) {
        if (array == null) {
            ErrorReporter.report("data must be non-null");
            return null;
        }
        final int length = array.length;
        return new BytesValue(array, length);
    }
    
    @Override
    public final boolean equals(Object o) {
        return o instanceof BytesValue && Arrays.equals(((BytesValue)o).data, this.data);
    }
    
    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }
    
    @Override
    public final String toString() {
        // Lowercase hex, e.g. the bytes 0x0A, 0xFF give Bytes(0aff).
        return "Bytes(" + BaseEncoding.base16().lowerCase().encode(this.data) + ")";
    }
}
