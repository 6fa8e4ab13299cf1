/*
 * A MediaSegment that also records a start and end time and reads entries from an int table by
 * index.
 */
package unnamed;

public abstract class TimedFrameBuffer extends MediaSegment {
    public ReflectiveHolder cursor;
    public int[] indexTable;
    public final long startTime;
    public final long endTime;

    public TimedFrameBuffer(IntAction sessionIdentifier, DataRequestSpec timestampAggregator, AudioTrackInfo audioTrackInfo, int selectedStreamIndex, Object obj, long j, long j2, long j3, long j4, long j5) {
        // Only j, j2 and j5 go to MediaSegment; j3 and j4 are kept here as startTime and endTime.
        super(sessionIdentifier, timestampAggregator, audioTrackInfo, selectedStreamIndex, obj, j, j2, j5);
        this.startTime = j3;
        this.endTime = j4;
    }

    public final int getArrayValue(int index) {
        int[] iArr = this.indexTable;
        // Throws NullPointerException if indexTable is unset; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        iArr.getClass();
        return iArr[index];
    }
}
