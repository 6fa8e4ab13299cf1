/*
 * Tracks pose updates: submit hands a newer sample's values and matrix to that sample, and
 * updateState keeps the latest times, matrix and a packed key, reporting whether anything changed.
 */
package unnamed;

public final class PoseTracker
{
    public final IntMap queue;
    public long lastUpdateTime;
    public float[] lastMatrix;
    public long lastKey;
    public long primaryTime;
    public long secondaryTime;
    public PoseSample sampler;
    
    public PoseTracker() {
        final IntMap sharedMap = IntMaps.DEFAULT;
        this.queue = new IntMap();
        this.lastUpdateTime = -1L;
        this.primaryTime = 0L;
        this.secondaryTime = 0L;
    }
    
    public void submit(final PoseSample poseSample, final long primary, final long secondary, final float[] matrix, final long timestamp) {
        final long last = poseSample.lastTimestamp;
        // Comparing by difference rather than by value orders timestamps even across long
        // wraparound; Long.MIN_VALUE means the sample has no timestamp yet. Equal timestamps are
        // rejected, so a repeated submit is ignored.
        final boolean isNewer = timestamp - last > 0L || last == Long.MIN_VALUE;
        if (isNewer) {
            poseSample.lastTimestamp = timestamp;
            poseSample.update(poseSample.primaryValue, poseSample.secondaryValue, primary, secondary, matrix);
        }
    }

    /** Stores the given values and returns true when any of them differs from the stored ones. */
    public boolean updateState(final long secondaryTime, final long primaryTime, final float[] matrix, final int high, final int low) {
        boolean changed;
        if (!PackedLongs.areEqual(primaryTime, this.primaryTime)) {
            this.primaryTime = primaryTime;
            changed = true;
        }
        else {
            changed = false;
        }
        if (!PackedLongs.areEqual(secondaryTime, this.secondaryTime)) {
            this.secondaryTime = secondaryTime;
            changed = true;
        }
        // A non-null matrix counts as a change without being compared; only its reference is
        // stored.
        if (matrix != null) {
            this.lastMatrix = matrix;
            changed = true;
        }
        // Packs both ints into a single key.
        final long key = ((long)high << 32 | (long)low & 0xFFFFFFFFL);
        if (key == this.lastKey) {
            return changed;
        }
        this.lastKey = key;
        return true;
    }
}
