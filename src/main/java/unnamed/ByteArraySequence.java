/*
 * Wraps a byte array as a ByteSequence whose size is the array length and whose indexed reads go
 * straight into the array. Equality compares content. Between two array-backed sequences it walks
 * both arrays from each one's getOffset() start. For any other ByteSequence it hands the check to
 * that object's equals. Iteration goes through StringChunkIterator.
 */
package unnamed;

import java.util.Iterator;

public class ByteArraySequence extends ByteSequence {
    /**
     * Public and final, but the array itself can still be written through this reference, which
     * changes what size, byteAt and equals report.
     */
    public final byte[] bytes;

    public ByteArraySequence(byte[] bytes) {
        this.hash = 0;
        // Calling getClass on a null array throws NullPointerException, so a null array is
        // rejected at construction.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override // unnamed.ByteSequence, java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Anything that is not a ByteSequence, or that has a different size, is unequal before any
        // byte is read.
        if (!(obj instanceof ByteSequence) || size() != ((ByteSequence) obj).size()) {
            return false;
        }
        // Two empty sequences are equal whatever their concrete types.
        if (size() == 0) {
            return true;
        }
        if (!(obj instanceof ByteArraySequence)) {
            // For other sequence kinds the comparison is delegated to their own equals, with this
            // object as the argument.
            return obj.equals(this);
        }
        ByteArraySequence byteArraySequence = (ByteArraySequence) obj;
        int thisHash = this.hash;
        int otherHash = byteArraySequence.hash;
        // A hash of 0 is treated as not known, so the shortcut applies only when both are nonzero;
        // for example, 17 and 23 give false without a byte compare.
        if (thisHash != 0 && otherHash != 0 && thisHash != otherHash) {
            return false;
        }
        int size = size();
        if (size > byteArraySequence.size()) {
            SizeChecks.checkLength(size, size());
            return false;
        } else if (size > byteArraySequence.size()) {
            throw new IllegalArgumentException(StringBuilderHelper.startWith(size, "Ran off end of other: 0, ", ", ")
                    .append(byteArraySequence.size()).toString());
        } else {
            // Compares size bytes pairwise from each getOffset() start; for [1,2,3] against
            // [1,2,4], index 2 differs and the result is false.
            byte[] otherBytes = byteArraySequence.bytes;
            int end = getOffset() + size;
            int index = getOffset();
            int otherIndex = byteArraySequence.getOffset();
            while (index < end) {
                if (this.bytes[index] != otherBytes[otherIndex]) {
                    return false;
                }
                index++;
                otherIndex++;
            }
            return true;
        }
    }

    @Override // unnamed.ByteSequence
    public final Iterator iterator() {
        return new StringChunkIterator(this);
    }

    @Override // unnamed.ByteSequence
    public void copyTo(byte[] target, int length) {
        // Copies the first length bytes from index 0, ignoring getOffset(); System.arraycopy
        // throws IndexOutOfBoundsException when length exceeds either array.
        System.arraycopy(this.bytes, 0, target, 0, length);
    }

    /**
     * Start index that equals uses for this array; 0 here, so comparison begins at the first byte.
     */
    public int getOffset() {
        return 0;
    }

    /**
     * Reads the array slot directly with no offset applied, the same as byteAt in this class.
     */
    public byte rawByteAt(int i) {
        return this.bytes[i];
    }

    @Override // unnamed.ByteSequence
    public byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override // unnamed.ByteSequence
    public int size() {
        return this.bytes.length;
    }
}
