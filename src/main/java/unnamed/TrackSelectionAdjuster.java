/*
 * A track selection that never changes. updateSelectedTrack does nothing, and the class always
 * reports index 0, reason 0 and no selection data, whatever smallerTrackCount holds.
 */
package unnamed;

import java.util.List;

public final class TrackSelectionAdjuster extends BaseTrackSelector {
    public final int smallerTrackCount;

    public TrackSelectionAdjuster(TrackGroupInfo group, int[] tracks, int type, int config) {
        // The superclass takes type first and then group and tracks, an order different from this
        // constructor's parameters.
        super(type, group, tracks);
        this.smallerTrackCount = config;
    }

    private final void ignoreUpdate(long j, long j2, long j3, List list, ChunkIterator[] iterators) {}

    private final void skipUpdate(long j, long j2, long j3, List list, ChunkIterator[] iterators) {}

    @Override
    public final void updateSelectedTrack(long j, long j2, long j3, List list, ChunkIterator[] iterators) {
        int subtype = this.smallerTrackCount;
    }

    @Override
    public final int getSelectedIndex() {
        // Both branches return 0, so smallerTrackCount does not change the result.
        switch (this.smallerTrackCount) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final int getSelectionReason() {
        switch (this.smallerTrackCount) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final Object getSelectionData() {
        switch (this.smallerTrackCount) {
            case 0:
                return null;
            default:
                return null;
        }
    }
}
