/*
 * Holds a list of protocol-buffer unknown fields as parallel tag and value arrays, with the count
 * of entries in use kept separately. getSerializedSize walks the entries by wire type to total
 * their encoded length and caches it. writeTo writes the same entries in order to the stream held
 * by the loader, recursing into nested groups. equals and hashCode compare the tags and values in
 * order.
 */
package unnamed;

public final class UnknownFieldSet2 {
    /**
     * Shared empty set with no entries, flagged as not mutable.
     */
    public static final UnknownFieldSet2 DEFAULT_INSTANCE = new UnknownFieldSet2(0, new int[0], new Object[0], false);

    /**
     * -1 means not yet computed; getSerializedSize stores its total here and returns it on later
     * calls without recounting.
     */
    public int memoizedSize = -1;
    /**
     * Each loop here reads tags and values only at indices below this count.
     */
    public int size;
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    public UnknownFieldSet2(int i, int[] iArr, Object[] objArr, boolean z) {
        this.size = i;
        this.tags = iArr;
        this.values = objArr;
        this.mutable = z;
    }

    // Each tag holds the field number in its upper bits and the wire type in its lowest three bits.
    public final int getSerializedSize() {
        int i2 = this.memoizedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        for (int i4 = 0; i4 < this.size; i4++) {
            int i5 = this.tags[i4];
            int i6 = i5 >>> 3;
            int i7 = i5 & 7;
            if (i7 == 0) {
                i3 += p44.c(i6) + p44.e(((Long) this.values[i4]).longValue());
            } else if (i7 == 1) {
                ((Long) this.values[i4]).longValue();
                // Wire type 1 adds the tag size plus a fixed 8 bytes; the value must still be a
                // Long, or the cast throws.
                i3 += p44.c(i6) + 8;
            } else if (i7 == 2) {
                cs1 byteString = (cs1) this.values[i4];
                int c = p44.c(i6);
                int size = byteString.size();
                // Length-delimited entry: the byte string's size is passed twice, with the tag
                // size and the running total.
                i3 = SizeHelper.sum(size, size, c, i3);
            } else if (i7 == 3) {
                // Groups count the tag twice, once for the start marker and once for the end
                // marker, plus the nested set's own size.
                i3 = ((UnknownFieldSet2) this.values[i4]).getSerializedSize() + (p44.c(i6) * 2) + i3;
            } else if (i7 != 5) {
                // Wire types 4, 6 and 7 land here and are reported as invalid.
                TypedDispatcher.rethrowAsIllegalState(new wb9("Protocol message tag had invalid wire type."));
                return 0;
            } else {
                ((Integer) this.values[i4]).intValue();
                i3 += p44.c(i6) + 4;
            }
        }
        // Cached only after every entry was sized without an invalid wire type.
        this.memoizedSize = i3;
        return i3;
    }

    public final void writeTo(ResourceLoader2 resourceLoader2) {
        if (this.size == 0) {
            return;
        }
        // The loader's target must be the output stream, or this cast throws.
        p44 codedOutputStream = (p44) resourceLoader2.target;
        for (int i = 0; i < this.size; i++) {
            int i2 = this.tags[i];
            Object obj = this.values[i];
            int i3 = i2 >>> 3;
            int i4 = i2 & 7;
            if (i4 == 0) {
                codedOutputStream.q(i3, ((Long) obj).longValue());
            } else if (i4 == 1) {
                codedOutputStream.k(i3, ((Long) obj).longValue());
            } else if (i4 == 2) {
                cs1 byteString = (cs1) obj;
                codedOutputStream.o(i3, 2);
                codedOutputStream.h(byteString);
            } else if (i4 != 3) {
                if (i4 == 5) {
                    codedOutputStream.i(i3, ((Integer) obj).intValue());
                } else {
                    // An invalid wire type stops the loop, so the entries after it are not
                    // written.
                    ErrorReporter3.report(new wb9("Protocol message tag had invalid wire type."));
                    return;
                }
            } else {
                // A group is framed by wire type 3 before and 4 after its nested entries, which
                // reuse the same loader.
                codedOutputStream.o(i3, 3);
                ((UnknownFieldSet2) obj).writeTo(resourceLoader2);
                codedOutputStream.o(i3, 4);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || !(obj instanceof UnknownFieldSet2)) {
                return false;
            }
            UnknownFieldSet2 unknownFieldSet2 = (UnknownFieldSet2) obj;
            int i = this.size;
            if (i != unknownFieldSet2.size) {
                return false;
            }
            int[] iArr = this.tags;
            int[] iArr2 = unknownFieldSet2.tags;
            int i2 = 0;
            while (true) {
                if (i2 >= i) {
                    Object[] objArr = this.values;
                    Object[] objArr2 = unknownFieldSet2.values;
                    int i3 = this.size;
                    for (int i4 = 0; i4 < i3; i4++) {
                        // Values are compared only after every tag matched, so the same entries in
                        // a different order are not equal.
                        if (!objArr[i4].equals(objArr2[i4])) {
                            return false;
                        }
                    }
                    break;
                } else if (iArr[i2] != iArr2[i2]) {
                    return false;
                } else {
                    i2++;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.size;
        int tagsHash = 17;
        for (int i2 = 0; i2 < i; i2++) {
            tagsHash = (tagsHash * 31) + this.tags[i2];
        }
        // With no entries this gives ((0 + 527) * 31 + 17) * 31 = 506974, and adding the empty
        // value hash 17 returns 506991.
        int hashCode = (((i + 527) * 31) + tagsHash) * 31;
        int i3 = 17;
        for (int i4 = 0; i4 < this.size; i4++) {
            i3 = (i3 * 31) + this.values[i4].hashCode();
        }
        return hashCode + i3;
    }
}
