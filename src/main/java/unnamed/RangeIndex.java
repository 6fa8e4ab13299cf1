/*
 * Maps span ids to each span's position, start offset and length, so offsets can be updated when
 * one span's length changes. The constructor walks the spans in order, giving each an offset equal
 * to the sum of the lengths before it. shiftOffsets edits the stored entries in place, walking the
 * map's slot arrays directly; the spans list itself is not changed. lazyIndex holds a kotlin Lazy
 * built over an IndexedSupplier of this object.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Lazy;

public final class RangeIndex
{
    public final ArrayList spans;
    public final int startIndex;
    public final ArrayList results;
    public final KeyframeMap offsetMap;
    public final Lazy lazyIndex;
    public int position;
    
    public RangeIndex(final int startIndex, final ArrayList spans) {
        this.spans = spans;
        this.startIndex = startIndex;
        // A negative start index is rejected through Precondition before any entry is built.
        if (startIndex < 0) {
            Precondition.illegalArgument("Invalid start index");
        }
        this.results = new ArrayList();
        final KeyframeMap offsetMap = new KeyframeMap();
        int offset = 0;
        for (int size = this.spans.size(), i = 0; i < size; ++i) {
            final TextSpan textSpan = (TextSpan)this.spans.get(i);
            final int key = textSpan.id;
            final int length = textSpan.length;
            // Example: lengths 3, 0 and 4 give offsets 0, 3 and 3, so entries of zero length share
            // an offset with the next span.
            offsetMap.put(key, new OffsetEntry(i, offset, length));
            offset += length;
        }
        this.offsetMap = offsetMap;
        this.lazyIndex = StateFlowFactory.createStateHolder(new IndexedSupplier(21, this));
    }
    
    // Updates the entry's length and moves every later entry by the change.
    public final boolean shiftOffsets(final int key, final int newLength) {
        // Returns false when the key has no entry, true once the length is stored and any shifting
        // is done.
        final HashStorage offsetMap = this.offsetMap;
        final OffsetEntry offsetEntry = (OffsetEntry)offsetMap.get(key);
        if (offsetEntry == null) {
            return false;
        }
        final int offset = offsetEntry.offset;
        // Example: an entry at offset 3 growing from length 0 to 2 gives delta 2, so an entry at
        // offset 7 moves to 9.
        final int delta = newLength - offsetEntry.length;
        offsetEntry.length = newLength;
        if (delta == 0) {
            return true;
        }
        final Object[] values = offsetMap.values;
        final long[] metadata = offsetMap.metadata;
        final int lastGroup = metadata.length - 2;
        if (lastGroup < 0) {
            return true;
        }
        int group = 0;
        while (true) {
            long word = metadata[group];
            // Each metadata long packs eight one-byte slot controls, and this mask lets a group
            // with no occupied slot be skipped whole.
            if ((((~word << 7) & word) & 0x8080808080808080L) != 0x8080808080808080L) {
                // (~(group - lastGroup) >>> 31) is 1 only when group equals lastGroup, so that
                // group scans 7 slots and every other group 8.
                final int slotCount = 8 - (~(group - lastGroup) >>> 31);
                for (int slot = 0; slot < slotCount; ++slot) {
                    // A control byte below 128 marks an occupied slot, whose value sits at index
                    // group * 8 + slot.
                    if ((word & 0xFFL) < 128L) {
                        final OffsetEntry otherEntry = (OffsetEntry)values[(group << 3) + slot];
                        final int otherOffset = otherEntry.offset;
                        // Entries after the changed one move, including those that share its
                        // offset; zero-length entries before it stay. The changed entry itself
                        // does not move.
                        if (otherOffset >= offset && otherEntry != offsetEntry
                                && !(otherOffset == offset && precedes(otherEntry, key))) {
                            final int shifted = otherOffset + delta;
                            // A shift that would make the offset negative leaves that entry's
                            // offset as it was.
                            if (shifted >= 0) {
                                otherEntry.offset = shifted;
                            }
                        }
                    }
                    word >>= 8;
                }
                // Only the last group scans 7 slots, so finishing it ends the walk.
                if (slotCount != 8) {
                    return true;
                }
            }
            if (group == lastGroup) {
                return true;
            }
            ++group;
        }
    }

    // True when the entry belongs to a span that comes before the span with the given key.
    private boolean precedes(final OffsetEntry entry, final int key) {
        // Walks the spans in order until the key's own span; an entry met before it belongs to an
        // earlier span. The work grows with the span count and is repeated for each entry that
        // shares the offset.
        for (int i = 0; i < this.spans.size(); ++i) {
            final int id = ((TextSpan)this.spans.get(i)).id;
            if (id == key) {
                return false;
            }
            if (this.offsetMap.get(id) == entry) {
                return true;
            }
        }
        return false;
    }
}
