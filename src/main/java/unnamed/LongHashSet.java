/*
 * Stores distinct long values in an open-addressing table that has one control byte per slot and
 * is probed eight bytes at a time. initialize sizes keys and the packed ctrl array together.
 * contains and findEmptySlot scan ctrl groups along the same widening probe sequence, and equals,
 * hashCode and toString walk ctrl to visit occupied slots. A slot counts as occupied when its
 * control byte is below 128, and contains expects that byte to hold the low seven bits of the
 * element's mixed hash.
 */
package unnamed;

import java.util.Arrays;

public final class LongHashSet {
    /**
     * Control bytes are packed eight per long in slot order, with a sentinel byte written after
     * the last slot.
     */
    public long[] ctrl;
    public long[] keys;
    /**
     * Holds the slot count itself, which is also used as the mask when wrapping probe positions;
     * keys has this many entries.
     */
    public int capacityMask;
    public int size;
    public int growthLeft;

    public LongHashSet(int i) {
        this.ctrl = HashTables.EMPTY_GROUP;
        this.keys = EmptyArrays.EMPTY_LONGS;
        if (i < 0) {
            ErrorReporter.fail("Capacity must be a positive value.");
            throw null;
        }
        initialize(HashTables.capacityForSize(i));
    }

    public final boolean contains(long element) {
        // Scrambles the element hash: its low 7 bits become the byte to match, and the remaining
        // bits pick the first probe position.
        int hash = Long.hashCode(element) * -862048943;
        int mixed = hash ^ (hash << 16);
        int h2 = mixed & 127;
        int mask = this.capacityMask;
        int probe = (mixed >>> 7) & mask;
        int step = 0;
        while (true) {
            long[] metadata = this.ctrl;
            int index = probe >> 3;
            int offset = (probe & 7) << 3;
            // Reads the 8 control bytes starting at the probe position.
            long group = (metadata[index] >>> offset) | ((metadata[index + 1] << (64 - offset)) & ((-(long) offset) >> 63));
            long matches = (h2 * 72340172838076673L) ^ group;
            // Sets the high bit of every group byte equal to h2. Each flag is then confirmed by
            // comparing keys, and flags are cleared lowest first.
            long candidates = (~matches) & (matches - 72340172838076673L) & (-9187201950435737472L);
            while (true) {
                int slot;
                if (candidates != 0) {
                    slot = ((Long.numberOfTrailingZeros(candidates) >> 3) + probe) & mask;
                    if (this.keys[slot] != element) {
                        candidates &= candidates - 1;
                        continue;
                    }
                } else {
                    // A byte with the high bit set and bit 1 clear, like the fresh bytes written
                    // by initialize, ends the search as absent. Otherwise the next group starts 8,
                    // then 16, then 24 slots past the previous one, wrapping with the mask.
                    if ((group & ((~group) << 6) & (-9187201950435737472L)) == 0) {
                        step += 8;
                        probe = (probe + step) & mask;
                        break;
                    }
                    slot = -1;
                }
                return slot >= 0;
            }
        }
    }

    public final int findEmptySlot(int hash) {
        int mask = this.capacityMask;
        int probe = hash & mask;
        int step = 0;
        while (true) {
            long[] metadata = this.ctrl;
            int index = probe >> 3;
            int offset = (probe & 7) << 3;
            long group = (metadata[index] >>> offset) | ((metadata[index + 1] << (64 - offset)) & ((-(long) offset) >> 63));
            // Flags bytes that have the high bit set and the low bit clear, which includes the
            // value initialize fills every control byte with.
            long empties = group & ((~group) << 7) & (-9187201950435737472L);
            if (empties != 0) {
                // Returns the first flagged slot in the group; for example, a flag in byte 2 at
                // probe 5 gives slot 7 before masking.
                return (probe + (Long.numberOfTrailingZeros(empties) >> 3)) & mask;
            }
            step += 8;
            probe = (probe + step) & mask;
        }
    }

    public final void initialize(int capacity) {
        int newCapacity;
        if (capacity > 0) {
            newCapacity = Math.max(7, HashTables.normalizeCapacity(capacity));
        } else {
            newCapacity = 0;
        }
        this.capacityMask = newCapacity;
        long[] metadata;
        if (newCapacity == 0) {
            metadata = HashTables.EMPTY_GROUP;
        } else {
            // Allocates one long per 8 slots plus room for the sentinel and for a group read past
            // the end; capacity 7 gives (22 & ~7) >> 3 = 2 longs.
            int length = (newCapacity + 15 & ~7) >> 3;
            metadata = new long[length];
            Arrays.fill(metadata, 0, length, -9187201950435737472L);
        }
        this.ctrl = metadata;
        // Writes the sentinel byte after the last slot.
        int index = newCapacity >> 3;
        // For capacity 7, this sets byte 7 of long 0 to 255, directly after slots 0 to 6.
        long sentinel = 255L << ((newCapacity & 7) << 3);
        metadata[index] = (metadata[index] & ~sentinel) | sentinel;
        this.growthLeft = HashTables.maxSize(this.capacityMask) - this.size;
        this.keys = new long[newCapacity];
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LongHashSet)) {
            return false;
        }
        LongHashSet other = (LongHashSet)obj;
        if (other.size != this.size) {
            return false;
        }
        long[] keys = this.keys;
        long[] metadata = this.ctrl;
        // length is the index of the last long that holds slots; that long covers only 7 slots
        // because its eighth byte is the sentinel.
        int length = metadata.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = metadata[i];
                // Skips a group only when every byte has the high bit set and the low bit clear,
                // meaning no slot in it is occupied.
                if ((j & (~(j << 7)) & (-9187201950435737472L)) != (-9187201950435737472L)) {
                    // Reads 8 bytes, or 7 for the last long, since ~(i - length) >>> 31 is 1 only
                    // when i equals length.
                    int i2 = 8 - (~(i - length) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        // Every element of this set must be found in other; because the sizes are
                        // equal, that makes the two sets equal.
                        if ((255 & j) < 128 && !other.contains(keys[(i << 3) + i3])) {
                            return false;
                        }
                        j >>= 8;
                    }
                    if (i2 != 8) {
                        return true;
                    }
                }
                if (i == length) {
                    return true;
                }
                i++;
            }
        } else {
            return true;
        }
    }

    public final int hashCode() {
        long[] keys = this.keys;
        long[] metadata = this.ctrl;
        int length = metadata.length - 2;
        int i = 0;
        if (length >= 0) {
            int i2 = 0;
            while (true) {
                long j = metadata[i2];
                if ((j & (~(j << 7)) & (-9187201950435737472L)) != (-9187201950435737472L)) {
                    int i3 = 8 - (~(i2 - length) >>> 31);
                    for (int i4 = 0; i4 < i3; i4++) {
                        if ((255 & j) < 128) {
                            // Summing makes the hash independent of slot order, so equal sets get
                            // equal hashes.
                            i += Long.hashCode(keys[(i2 << 3) + i4]);
                        }
                        j >>= 8;
                    }
                    if (i3 != 8) {
                        break;
                    }
                }
                if (i2 == length) {
                    break;
                }
                i2++;
            }
        }
        return i;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        long[] keys = this.keys;
        long[] metadata = this.ctrl;
        int length = metadata.length - 2;
        if (length >= 0) {
            int count = 0;
            int i3 = 0;
            while (true) {
                long j = metadata[i3];
                if ((j & (~(j << 7)) & (-9187201950435737472L)) != (-9187201950435737472L)) {
                    int i4 = 8 - (~(i3 - length) >>> 31);
                    for (int i6 = 0; i6 < i4; i6++) {
                        if ((255 & j) < 128) {
                            long element = keys[(i3 << 3) + i6];
                            if (count == -1) {
                                builder.append("...");
                                return builder.toString();
                            }
                            if (count != 0) {
                                builder.append(", ");
                            }
                            builder.append(element);
                            count++;
                        }
                        j >>= 8;
                    }
                    if (i4 != 8) {
                        break;
                    }
                }
                if (i3 == length) {
                    break;
                }
                i3++;
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
