/*
 * Media3 extractor that accepts a stream only when its first magicSize bytes read back as
 * expectedMagic, then passes the whole input through unchanged as a single sample on one track.
 * init must run before read: it creates and declares the track, with both MIME types taken from
 * trackName, reports the stream as unseekable and sets state 1. Each read copies up to 1024 bytes
 * and adds them to bytesRead; at end of input it writes one sample covering every byte and moves
 * to state 2, after which read returns -1.
 */
package unnamed;

import com.google.common.base.Preconditions;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;

public final class HeaderSniffExtractor implements Extractor {
    public final int expectedMagic;
    /**
     * Bytes copied so far into the pending sample; cleared when the sample is written or on seek.
     */
    public int bytesRead;
    public final int magicSize;
    public ExtractorOutput extractorOutput;
    /**
     * 0 until init, 1 while copying input, 2 once the sample has been written.
     */
    public int state;
    public TrackOutput trackOutput;
    public final String trackName;

    public HeaderSniffExtractor(int expectedMagic, int magicSize, String trackName) {
        this.expectedMagic = expectedMagic;
        this.magicSize = magicSize;
        this.trackName = trackName;
    }

    @Override
    public void init(ExtractorOutput extractorOutput) {
        this.extractorOutput = extractorOutput;

        TrackOutput trackOutput = extractorOutput.track(1024, 4);
        this.trackOutput = trackOutput;

        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.containerMimeType = Strings.normalizeType(this.trackName);
        formatBuilder.sampleMimeType = Strings.normalizeType(this.trackName);
        BuilderHelper.applyTo(formatBuilder, trackOutput);
        this.extractorOutput.endTracks();
        this.extractorOutput.seekMap(new Unseekable());
        this.state = 1;
    }

    @Override
    public void release() {
    }

    @Override
    public void seek(long position, long timeUs) {
        // Restarts copying from zero for a seek to the start, or for any seek that arrives before
        // the sample is finished.
        if (position == 0 || this.state == 1) {
            this.state = 1;
            this.bytesRead = 0;
        }
    }

    @Override
    public boolean sniff(ExtractorInput extractorInput) {
        int size = this.magicSize;
        // -1 in either constructor value counts as unset and fails this check.
        Preconditions.checkState(this.expectedMagic != -1 && size != -1);
        ParsableByteArray parsableByteArray = new ParsableByteArray(size);
        ((DefaultExtractorInput) extractorInput).peekFully(parsableByteArray.data, 0, size, false);
        return parsableByteArray.readValue() == this.expectedMagic;
    }

    @Override
    public int read(ExtractorInput extractorInput, LongHolder positionHolder) {
        int currentState = this.state;
        // Any state other than 1 or 2, including 0 before init, goes to StateCheck.failUnexpected.
        if (currentState != 1) {
            if (currentState == 2) {
                return -1;
            }
            StateCheck.failUnexpected();
            return 0;
        }

        // Passing true lets this return -1 at end of input instead of throwing.
        int bytes = this.trackOutput.sampleData(extractorInput, 1024, true);
        if (bytes != -1) {
            this.bytesRead += bytes;
        } else {
            this.state = 2;
            // Writes one sample at time 0 with flag 1 (C.BUFFER_FLAG_KEY_FRAME) whose size is
            // every byte copied, e.g. reads of 1024, 1024 and 452 bytes give a 2500-byte sample.
            this.trackOutput.sampleMetadata(0L, 1, this.bytesRead, 0, null);
            this.bytesRead = 0;
        }
        return 0;
    }
}
