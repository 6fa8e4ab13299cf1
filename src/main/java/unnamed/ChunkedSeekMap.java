/*
 * Maps playback times to byte positions in a stream of equal-size blocks that begins at a start
 * position. The constructor counts whole blocks between the start and end positions and derives
 * the duration from that count. getSeekPoints turns a time into a block index, clamps it to the
 * stream, and returns one or two seek points around that time, each timed by blockIndexToTimeUs.
 */
package unnamed;

import java.math.RoundingMode;

/**
 * Maps times to positions of evenly sized data blocks that follow a start position.
 */
public final class ChunkedSeekMap implements DownloadManifest {

    public final int framesPerBlock;
    public final lic audioFormat;
    public ChunkedSeekMap(lic audioFormat, int framesPerBlock, long dataStartPosition, long dataEndPosition) {
        // Integer division drops a trailing partial block, so the counted blocks never run past
        // the end position.
        long blockCount = (dataEndPosition - dataStartPosition) / audioFormat.blockSize;
        this.audioFormat = audioFormat;
        this.framesPerBlock = framesPerBlock;
        this.dataStartPosition = dataStartPosition;
        this.blockCount = blockCount;
        this.durationUs = blockIndexToTimeUs(blockCount);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final TimeResult getSeekPoints(long timeUs) {
        // Floors the time to a block: at 44100 Hz, 1024 frames per block and 1,000,000 us,
        // 44100000000 / 1024000000 gives block 43.
        long targetBlock = (audioFormat.sampleRate * timeUs) / (framesPerBlock * 1000000L);
        long lastBlock = blockCount - 1;
        long blockIndex = PlayerUtil.constrainValue(targetBlock, 0, lastBlock);
        lic format = this.audioFormat;
        int blockSize = format.blockSize;
        long position = dataStartPosition + (blockIndex * blockSize);
        long seekTimeUs = blockIndexToTimeUs(blockIndex);
        k0f seekPoint = new k0f(seekTimeUs, position);
        // In the example, block 43 starts at 998,458 us, which is before the requested time. So a
        // second point at block 44 (1,021,678 us) is returned, unless block 43 is already the last
        // one. An exact hit returns the same point twice.
        if (seekTimeUs < timeUs) {
            if (blockIndex != lastBlock) {
                blockIndex++;
                long nextSeekTimeUs = blockIndexToTimeUs(blockIndex);
                k0f seekPoint2 = new k0f(nextSeekTimeUs, dataStartPosition + (blockIndex * blockSize));
                return new TimeResult(seekPoint, seekPoint2);
            }
        }
        return new TimeResult(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    /**
     * Frames before the block, scaled to microseconds and rounded down.
     */
    public final long blockIndexToTimeUs(long blockIndex) {
        return PlayerUtil.scaleLargeValue(blockIndex * framesPerBlock, 1000000L, audioFormat.sampleRate, RoundingMode.DOWN);
    }

    public final long dataStartPosition;
    public final long blockCount;
    public final long durationUs;
}
