/*
 * Represents a byte sequence as a tree node that joins two ByteSequence halves, so concatenation
 * copies no bytes. Each range operation (copy, write, hash, UTF-8 check) splits at leftLength and
 * goes to the left half, the right half, or both in order. When both are used, the running hash or
 * UTF-8 state from the left half is passed into the right. Equality walks both sequences leaf by
 * leaf, and the hash is computed once and cached. A Fibonacci table gives the minimum length a
 * tree of each depth needs to count as balanced.
 */
package unnamed;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public final class RopeByteString extends ByteSequence {
    /**
     * Holds 1, 2, 3, 5, 8 and so on up to the largest Fibonacci number that fits in an int,
     * followed by Integer.MAX_VALUE.
     */
    public static final int[] FIBONACCI_LENGTHS;
    /**
     * 0 means not yet computed. hashCode fills it in, and other sequences read it through
     * cachedHash.
     */
    public int hash = 0;
    public final ByteSequence left;
    /**
     * The split point: offsets below leftLength belong to left, and the rest belong to right,
     * shifted down by leftLength.
     */
    public final int leftLength;
    public final ByteSequence right;
    public final int totalLength;
    /**
     * One more than the deeper child: two children of depth 2 and 4 give depth 5.
     */
    public final int depth;

    static {
        ArrayList list = new ArrayList();
        int i = 1;
        int i2 = 1;
        // Stops once the next sum overflows int and wraps negative.
        while (i > 0) {
            list.add(Integer.valueOf(i));
            int i3 = i2 + i;
            i2 = i;
            i = i3;
        }
        // The final cap is a threshold that no rope shorter than Integer.MAX_VALUE bytes can
        // reach.
        list.add(Integer.MAX_VALUE);
        FIBONACCI_LENGTHS = new int[list.size()];
        int i4 = 0;
        while (true) {
            int[] iArr = FIBONACCI_LENGTHS;
            if (i4 < iArr.length) {
                iArr[i4] = ((Integer) list.get(i4)).intValue();
                i4++;
            } else {
                break;
            }
        }
    }

    public RopeByteString(ByteSequence left, ByteSequence right) {
        this.left = left;
        this.right = right;
        int leftSize = left.size();
        this.leftLength = leftSize;
        // Precondition: the two child sizes together must fit in an int.
        this.totalLength = right.size() + leftSize;
        this.depth = Math.max(left.treeDepth(), right.treeDepth()) + 1;
    }

    @Override
    public final int treeDepth() {
        return this.depth;
    }

    @Override
    public final boolean isBalanced() {
        int i = this.totalLength;
        // Balanced when the length reaches the bound for this depth. Depth 3 needs at least
        // FIBONACCI_LENGTHS[3] = 5 bytes, so a depth-3 rope of 4 bytes is unbalanced.
        return i >= FIBONACCI_LENGTHS[this.depth];
    }

    @Override
    public final void copyRange(byte[] bArr, int i, int i2, int i3) {
        ByteSequence leftPart = this.left;
        int i4 = this.leftLength;
        // The whole range lies in left: leftLength 10, offset 2 and count 5 end at 7, which is at
        // most 10.
        if (i + i3 <= i4) {
            leftPart.copyRange(bArr, i, i2, i3);
            return;
        }
        ByteSequence rightPart = this.right;
        // The whole range lies in right, so the offset is rebased by leftLength.
        if (i >= i4) {
            rightPart.copyRange(bArr, i - i4, i2, i3);
            return;
        }
        // For a range that straddles the split, left supplies leftLength minus offset bytes and
        // right supplies the rest from its start, placed right after them in the target. For
        // example, leftLength 10, offset 8 and count 5 copy 2 bytes from left and 3 from right.
        int i5 = i4 - i;
        leftPart.copyRange(bArr, i, i2, i5);
        rightPart.copyRange(bArr, 0, i2 + i5, i3 - i5);
    }

    @Override
    public final Iterator iterator() {
        return new ChunkedIterator(this);
    }

    @Override
    public final boolean isValidUtf8() {
        int i4 = this.leftLength;
        // The state after the left half seeds the right half, so a multi-byte character split
        // across the halves is still checked as one. The whole is valid only if the final state is
        // 0.
        int i = this.left.partialUtf8State(0, 0, i4);
        ByteSequence rightPart = this.right;
        return rightPart.partialUtf8State(i, 0, rightPart.size()) == 0;
    }

    @Override
    public final int partialUtf8State(int i, int i2, int i3) {
        ByteSequence leftPart = this.left;
        int i4 = this.leftLength;
        if (i2 + i3 <= i4) {
            return leftPart.partialUtf8State(i, i2, i3);
        }
        ByteSequence rightPart = this.right;
        if (i2 >= i4) {
            return rightPart.partialUtf8State(i, i2 - i4, i3);
        }
        // Same split as copyRange, but the left result becomes the starting state for the right
        // part, so the left half is always processed first.
        int i5 = i4 - i2;
        return rightPart.partialUtf8State(leftPart.partialUtf8State(i, i2, i5), 0, i3 - i5);
    }

    @Override
    public final int partialHash(int i, int i2, int i3) {
        ByteSequence leftPart = this.left;
        int i4 = this.leftLength;
        if (i2 + i3 <= i4) {
            return leftPart.partialHash(i, i2, i3);
        }
        ByteSequence rightPart = this.right;
        if (i2 >= i4) {
            return rightPart.partialHash(i, i2 - i4, i3);
        }
        // As with the UTF-8 state, the hash of the left part seeds the right part, so the result
        // matches hashing the bytes in one pass.
        int i5 = i4 - i2;
        return rightPart.partialHash(leftPart.partialHash(i, i2, i5), 0, i3 - i5);
    }

    @Override
    public final String toUtf8String() throws UnsupportedEncodingException {
        // Flattens the whole rope into a single array before decoding.
        return new String(toBytes(), "UTF-8");
    }

    @Override
    public final void writeRange(OutputStream outputStream, int i, int i2) {
        ByteSequence leftPart = this.left;
        int i4 = this.leftLength;
        if (i + i2 <= i4) {
            leftPart.writeRange(outputStream, i, i2);
            return;
        }
        ByteSequence rightPart = this.right;
        if (i >= i4) {
            rightPart.writeRange(outputStream, i - i4, i2);
            return;
        }
        // Writes the left bytes and then the right bytes, so the stream receives them in order.
        int i5 = i4 - i;
        leftPart.writeRange(outputStream, i, i5);
        rightPart.writeRange(outputStream, 0, i2 - i5);
    }

    @Override
    public final int size() {
        return this.totalLength;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any ByteSequence with the same bytes counts as equal, not only another rope.
        if (!(obj instanceof ByteSequence)) {
            return false;
        }
        ByteSequence other = (ByteSequence) obj;
        int size = other.size();
        int size2 = this.totalLength;
        if (size2 == size) {
            // Two empty sequences are equal without walking any leaves.
            if (size2 == 0) {
                return true;
            }
            // Cached hashes are compared only when both are nonzero. Differing hashes prove the
            // sequences are unequal, while matching hashes still require the byte walk.
            int i = this.hash;
            if (i != 0) {
                int t2 = other.cachedHash();
                if (t2 != 0 && i != t2) {
                    return false;
                }
            }

            // Compare leaf by leaf, walking both ropes in step
            LeafIterator leafIterator = new LeafIterator(this);
            LeafBytes leafNode = leafIterator.next();
            LeafIterator otherIterator = new LeafIterator(other);
            LeafBytes otherLeafNode = otherIterator.next();
            // i2 and i3 are the offsets within the current leaf of this and other; i4 counts the
            // bytes compared so far.
            int i2 = 0;
            int i3 = 0;
            int i4 = 0;
            while (true) {
                byte[] leafNodeBytes = leafNode.bytes;
                int i5 = leafNodeBytes.length - i2;
                byte[] otherLeafNodeBytes = otherLeafNode.bytes;
                int i6 = otherLeafNodeBytes.length - i3;
                // Compares the largest span both current leaves still hold. With 3 bytes left here
                // and 5 in the other leaf, it compares 3, then moves this side to its next leaf
                // and advances the other side's offset by 3.
                int i7 = Math.min(i5, i6);
                boolean equalsSubstring = false;
                // At least one offset is always 0, because each step moves one side or both to a
                // fresh leaf. The leaf that starts at 0 is the receiver, and it is compared
                // against the other leaf at that leaf's offset.
                if (i2 == 0) {
                    equalsSubstring = leafNode.rangeEquals(otherLeafNode, i3, i7);
                } else {
                    equalsSubstring = otherLeafNode.rangeEquals(leafNode, i2, i7);
                }
                if (!equalsSubstring) {
                    return false;
                }
                i4 += i7;
                // Only a side whose leaf is used up moves to its next leaf; both sides move when
                // the spans were equal.
                if (i4 < size2) {
                    if (i7 == i5) {
                        leafNode = leafIterator.next();
                        i2 = 0;
                    } else {
                        i2 += i7;
                    }
                    if (i7 == i6) {
                        otherLeafNode = otherIterator.next();
                        i3 = 0;
                    } else {
                        i3 += i7;
                    }
                } else {
                    // i4 can pass the total only if the leaves hold more bytes than size()
                    // reports, and that case is reported as an illegal state.
                    if (i4 == size2) {
                        return true;
                    }
                    TypedDispatcher.throwIllegalState();
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.hash;
        if (i == 0) {
            int i2 = this.totalLength;
            // The hash is seeded with the total length, then folded over every byte from offset 0.
            int computed = partialHash(i2, 0, i2);
            // A computed 0 is stored as 1, so a finished hash is never read back as missing; a raw
            // hash of 0 makes hashCode return 1.
            i = computed == 0 ? 1 : computed;
            this.hash = i;
        }
        return i;
    }

    @Override
    public final int cachedHash() {
        // Returns 0 until hashCode has run.
        return this.hash;
    }
}
