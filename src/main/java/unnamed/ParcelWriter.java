/*
 * Writes and scans tagged records in an Android Parcel between dataStart and dataEnd. Each record
 * begins with a length int and a tag int. startRecord writes 0 for the length and goes back to
 * fill in the previous record's length when the next record starts. hasField moves a cursor
 * forward one record at a time by reading those headers. createChild starts a nested writer at the
 * parcel's current position that shares the three caches and indents the prefix further.
 */
package unnamed;
import androidx.collection.ArrayMap;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelWriter extends ParcelWriterBase {
    public final Parcel parcel;
    public final int dataStart;
    public final int dataEnd;
    public int position;
    public final String prefix;
    public final SparseIntArray offsets = new SparseIntArray();
    public int currentStart = -1;
    public int currentTag = -1;

    /**
     * Covers the parcel from its current position to dataSize, with an empty prefix and new, empty
     * caches.
     */
    public ParcelWriter(Parcel parcel) {
        this(
                parcel,
                parcel.dataPosition(),
                parcel.dataSize(),
                "",
                new ArrayMap(0),
                new ArrayMap(0),
                new ArrayMap(0)
        );
    }

    public ParcelWriter(
            Parcel parcel,
            int dataStart,
            int dataEnd,
            String prefix,
            ArrayMap arrayMap,
            ArrayMap arrayMap2,
            ArrayMap arrayMap3
    ) {
        super(arrayMap, arrayMap2, arrayMap3);
        this.parcel = parcel;
        this.dataStart = dataStart;
        this.dataEnd = dataEnd;
        // The scan cursor starts at the beginning of the region.
        this.position = dataStart;
        this.prefix = prefix;
    }

    @Override
    public final ParcelWriter createChild() {
        Parcel parcel = this.parcel;
        int position = parcel.dataPosition();
        int i = this.position;
        // If the cursor has not moved, the child keeps the parent's end. Otherwise the child ends
        // at the cursor. With dataStart 0 and dataEnd 200, a cursor at 0 gives 200 and a cursor at
        // 80 gives 80.
        int i2 = (i == this.dataStart) ? this.dataEnd : i;
        // Each nesting level adds two spaces to the prefix.
        String str = StringBuilderUtil.concat(new StringBuilder(), this.prefix, "  ");
        ArrayMap arrayMap = this.readCache;
        ArrayMap arrayMap2 = this.writeCache;
        return new ParcelWriter(parcel, position, i2, str, arrayMap, arrayMap2, this.parcelizerCache);
    }

    @Override
    public final boolean hasField(int tag) {
        while (true) {
            int pos = this.position;
            if (pos >= this.dataEnd) {
                // Past the region end, only the tag already read can match.
                return this.currentTag == tag;
            }
            int validValue = this.currentTag;
            if (validValue == tag) {
                return true;
            }
            // Tags are compared as decimal strings, not as numbers. With current 9 and wanted 10,
            // "9" sorts after "10" and the method returns false. With current 10 and wanted 9,
            // scanning continues.
            if (String.valueOf(validValue).compareTo(String.valueOf(tag)) > 0) {
                return false;
            }
            int startPos = this.position;
            Parcel parcel = this.parcel;
            // The stored length covers the whole record including its 8 header bytes, so adding it
            // to the cursor lands on the next header.
            parcel.setDataPosition(startPos);
            int length = parcel.readInt();
            this.currentTag = parcel.readInt();
            this.position += length;
        }
    }

    @Override
    public final void startRecord(int tag) {
        int lastStart = this.currentStart;
        SparseIntArray offsetsArray = this.offsets;
        Parcel parcel = this.parcel;
        // currentStart is -1 before the first record, so there is nothing to fill in yet.
        if (lastStart >= 0) {
            int lastOffset = offsetsArray.get(lastStart);
            int currentPos = parcel.dataPosition();
            parcel.setDataPosition(lastOffset);
            // The length runs from the start of the previous header to the current position. A
            // header at 100 with the parcel now at 140 gets 40.
            parcel.writeInt(currentPos - lastOffset);
            // The write position is restored so the new header follows the earlier data.
            parcel.setDataPosition(currentPos);
        }
        this.currentStart = tag;
        offsetsArray.put(tag, parcel.dataPosition());
        // This placeholder stays 0 until a later startRecord fills it in.
        parcel.writeInt(0);
        parcel.writeInt(tag);
    }
}
