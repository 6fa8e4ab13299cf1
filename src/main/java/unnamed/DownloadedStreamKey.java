/*
 * Immutable key made of three indices (period, group, stream), with field-by-field equality and a
 * matching hash. A second constructor serves deserialization and rejects input unless all three
 * field bits are set.
 */
package unnamed;

/**
 * Key that identifies a specific stream in a specific period.
 */
@SerializableModel
public final class DownloadedStreamKey {
    public static final DownloadedStreamKeyCompanion Companion = new DownloadedStreamKeyCompanion();
    public final int groupIndex;
    public final int periodIndex;
    public final int streamIndex;

    /**
     * Arguments come in the order period, group, stream, which is also the order that equals and
     * hashCode compare and mix the fields.
     */
    public DownloadedStreamKey(int periodIndex, int groupIndex, int streamIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.streamIndex = streamIndex;
    }

    /** Deserialization constructor; all three fields must have been read. */
    public DownloadedStreamKey(int seenFields, int periodIndex, int groupIndex, int streamIndex) {
        // Bits 0, 1 and 2 of seenFields mark the three fields, and the mask 7 needs all of them. A
        // mask of 5 (binary 101) lacks groupIndex, so it goes to throwMissingFields.
        if (7 != (seenFields & 7)) {
            SerializationChecks.throwMissingFields(seenFields, 7, DownloadedStreamKeySerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.streamIndex = streamIndex;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadedStreamKey)) {
            return false;
        }
        DownloadedStreamKey key = (DownloadedStreamKey) other;
        if (this.periodIndex != key.periodIndex) {
            return false;
        }
        if (this.groupIndex != key.groupIndex) {
            return false;
        }
        return this.streamIndex == key.streamIndex;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash: period 1, group 2 and stream 3 give (1*31+2)*31+3 = 1026.
        return Integer.hashCode(this.streamIndex) + (((Integer.hashCode(this.periodIndex) * 31) + Integer.hashCode(this.groupIndex)) * 31);
    }

    @Override
    public String toString() {
        return ReadingFilter.builderWithTwoInts(this.periodIndex, "DownloadedStreamKey(periodIndex=", ", groupIndex=", this.groupIndex, ", streamIndex=") + this.streamIndex + ")";
    }
}
