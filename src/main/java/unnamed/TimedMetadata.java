/*
 * Holds an array of TimedMetadataEntry values with a presentation time in microseconds, where the
 * sentinel -9223372036854775807 means no time was given. Appending returns a new instance that
 * keeps this time and puts the new entries after the old ones. Equality and hash cover the
 * entries, element by element, and the time.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class TimedMetadata {
    public final TimedMetadataEntry[] entries;
    public final long presentationTimeUs;

    public TimedMetadata(List list) {
        // Copies the list into a fresh array before delegating.
        this((TimedMetadataEntry[]) list.toArray(new TimedMetadataEntry[0]));
    }

    public TimedMetadata(TimedMetadataEntry... timedMetadataEntryArr) {
        this(-9223372036854775807L, timedMetadataEntryArr);
    }

    /**
     * The passed array itself becomes the entries field.
     */
    public TimedMetadata(long j, TimedMetadataEntry... timedMetadataEntryArr) {
        this.presentationTimeUs = j;
        this.entries = timedMetadataEntryArr;
    }

    public final TimedMetadata appendEntries(TimedMetadataEntry... timedMetadataEntryArr) {
        // Appending nothing returns this same instance. Otherwise, two entries plus three give a
        // five-entry array with the originals first.
        if (timedMetadataEntryArr.length == 0) {
            return this;
        }
        String tag = MediaUtils.TAG;
        TimedMetadataEntry[] timedMetadataEntryArr2 = this.entries;
        Object[] copyOf = Arrays.copyOf(timedMetadataEntryArr2, timedMetadataEntryArr2.length + timedMetadataEntryArr.length);
        System.arraycopy(timedMetadataEntryArr, 0, copyOf, timedMetadataEntryArr2.length, timedMetadataEntryArr.length);
        return new TimedMetadata(this.presentationTimeUs, (TimedMetadataEntry[]) copyOf);
    }

    public final TimedMetadata appendMetadata(TimedMetadata timedMetadata) {
        // A null argument leaves this unchanged, and the other object's presentation time is never
        // used.
        if (timedMetadata == null) {
            return this;
        }
        return appendEntries(timedMetadata.entries);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimedMetadata.class != obj.getClass()) {
            return false;
        }
        TimedMetadata timedMetadata = (TimedMetadata) obj;
        return Arrays.equals(this.entries, timedMetadata.entries) && this.presentationTimeUs == timedMetadata.presentationTimeUs;
    }

    @Override
    public final int hashCode() {
        // Equals 31 times the array hash plus the time hash, over the same fields that equals
        // compares.
        return Long.hashCode(this.presentationTimeUs) + (Arrays.hashCode(this.entries) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("entries=");
        sb2.append(Arrays.toString(this.entries));
        long j = this.presentationTimeUs;
        // The unset sentinel is omitted, so only the entries are printed.
        sb2.append(j == -9223372036854775807L ? "" : ", presentationTimeUs=" + j);
        return sb2.toString();
    }
}
