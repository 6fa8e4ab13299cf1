/*
 * Reports samples to a TrackOutput. scanNalHeader reads one header byte, possibly across buffer
 * boundaries, to set hasIdr, and endNalUnit emits a sample that spans from lastPosition to the
 * given position.
 */
package unnamed;

public final class NalSampleReader {
    public final TrackOutput output;
    public boolean sampleStarted;
    public boolean hasIdr;
    public int nalType;
    public long lastPosition;
    public long timeUs;
    public boolean awaitingStart;
    public int pendingOffset;

    public NalSampleReader(final TrackOutput output) {
        this.output = output;
    }

    public final void scanNalHeader(final int offset, final byte[] data, final int limit) {
        if (!this.awaitingStart) {
            return;
        }
        final int pendingOffset = this.pendingOffset;
        // pendingOffset counts bytes already passed in earlier buffers. For example, offset 8 with
        // limit 9 gives index 9, which is not below the limit, so pendingOffset becomes 1; a next
        // call with offset 0 then reads data[0].
        final int index = offset + 1 - pendingOffset;
        if (index < limit) {
            // hasIdr becomes true when the top two bits of that byte are both zero.
            this.hasIdr = ((data[index] & 0xC0) >> 6 == 0);
            this.awaitingStart = false;
        }
        else {
            this.pendingOffset = pendingOffset + (limit - offset);
        }
    }

    public final void endNalUnit(final int offset, final long position, final boolean hasIdr) {
        CollectionPaginator.checkState(this.timeUs != -9223372036854775807L);
        // The hasIdr parameter, not the field, decides whether a sample is emitted; the field only
        // chooses flags 1 or 0.
        if (this.nalType == 182 && hasIdr && this.sampleStarted) {
            final int size = (int)(position - this.lastPosition);
            int flags;
            if (this.hasIdr) {
                flags = 1;
            }
            else {
                flags = 0;
            }
            this.output.a(this.timeUs, flags, size, offset, null);
        }
        // For type 179 lastPosition stays where it was, so the next sample's size still counts
        // from the earlier start.
        if (this.nalType != 179) {
            this.lastPosition = position;
        }
    }
}
