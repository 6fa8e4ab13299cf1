/*
 * Scans and parses a framed audio stream. sniff skips any leading tagged headers, then accepts the
 * input only if it finds four consecutive frame headers, the three frames before the fourth
 * spanning more than 188 bytes, within 8192 bytes. init must run before read, because it stores
 * the output and registers the reader's tracks. read feeds each chunk of up to 2048 bytes to the
 * AAC stream reader and publishes a seek map on its first call. seek resets the reader and stores
 * the requested time, which the next read installs as the reader's base time.
 */
package unnamed;

import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;

public final class AdtsExtractor implements Extractor {
    public ExtractorOutput output;
    public long basePosition;
    public boolean trackOutputReady;
    public boolean seekRequested;
    /**
     * Sole consumer of the bytes read here; read sets its base time and seek resets it.
     */
    public final AacStreamReader aacReader = new AacStreamReader(0, null, true, "audio/mp4a-latm");
    public final ParsableByteArray packetBuffer = new ParsableByteArray(2048);
    /**
     * Byte count of the leading headers skipped by the first sniff; stays -1 until sniff runs and
     * is not overwritten afterwards.
     */
    public long firstFramePosition = -1;
    /**
     * Ten-byte scratch for sniff's peeks; scratchBits reads the same backing array, so a peek into
     * idBuffer is immediately visible to it.
     */
    public final ParsableByteArray idBuffer = new ParsableByteArray(10);
    public final ParsableBitArray scratchBits;

    public AdtsExtractor(int flags) {
        scratchBits = new ParsableBitArray(idBuffer.data, idBuffer.data.length);
    }

    /**
     * Returns -1 at end of input and 0 after handing a chunk to the reader; positionHolder is not
     * used.
     */
    @Override
    public final int read(ExtractorInput input, LongHolder positionHolder) {
        // Fails with NullPointerException if init has not stored an output yet.
        this.output.getClass();
        input.getLength();
        ParsableByteArray buffer = this.packetBuffer;
        int bytesRead = input.read(buffer.data, 0, 2048);
        boolean finished = bytesRead == -1;
        if (!this.seekRequested) {
            // Sent before the end-of-input check, so even an empty input gets a seek map; the
            // duration passed is Long.MIN_VALUE + 1.
            this.output.seekMap(new ChunkIndexSeekMap(-9223372036854775807L));
            this.seekRequested = true;
        }
        if (finished) {
            return -1;
        }
        buffer.setPosition(0);
        // The limit hides bytes left over from an earlier, longer chunk in the 2048-byte buffer.
        buffer.setLimit(bytesRead);
        if (!this.trackOutputReady) {
            // basePosition holds the time passed to seek (0 before any seek); it is applied once
            // per seek because seek clears trackOutputReady.
            this.aacReader.baseTimeUs = this.basePosition;
            this.trackOutputReady = true;
        }
        this.aacReader.consume(buffer);
        return 0;
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.output = output;
        MessagingLauncher idGenerator = new MessagingLauncher(0, 1);
        this.aacReader.createTracks(output, idGenerator);
        output.endTracks();
    }

    /**
     * Peeks without consuming input and leaves the peek position wherever the scan stopped.
     */
    @Override
    public final boolean sniff(ExtractorInput input) {
        int totalBytesRead = 0;
        while (true) {
            // Each pass handles one 10-byte header whose first three bytes read 4801587 as a
            // 24-bit value: bytes 6 to 9 give a synch-safe size, and the header plus its body are
            // skipped. For example, one header with size 100 makes totalBytesRead 110.
            input.peekFully(0, this.idBuffer.data, 10);
            this.idBuffer.setPosition(0);
            if (this.idBuffer.readUnsignedInt24() != 4801587) {
                break;
            }
            this.idBuffer.skipBytes(3);
            int tagSize = this.idBuffer.readSynchSafeInt();
            totalBytesRead += tagSize + 10;
            input.advancePeekPosition(tagSize);
        }
        // Rewinds so the frame scan starts exactly after the skipped headers.
        input.resetPeekPosition();
        input.advancePeekPosition(totalBytesRead);
        if (this.firstFramePosition == -1) {
            this.firstFramePosition = totalBytesRead;
        }
        int startPosition = totalBytesRead;
        int validSyncFrameCount = 0;
        int validSyncFrameLength = 0;
        while (true) {
            ((DefaultExtractorInput) input).peekFullyAllowEof(this.idBuffer.data, 0, 2, false);
            this.idBuffer.setPosition(0);
            // Masking with 0xFFF6 ignores bits 0 and 3, so the top 12 bits must all be set and
            // bits 1 and 2 clear.
            if ((this.idBuffer.readUnsignedShort() & 0xFFF6) == 65520) {
                validSyncFrameCount++;
                // Checked before this header's length is added, so the sum covers the three frames
                // before it: three 100-byte frames give 300 > 188 and succeed at the fourth
                // header.
                if (validSyncFrameCount >= 4 && validSyncFrameLength > 188) {
                    return true;
                }
                ((DefaultExtractorInput) input).peekFullyAllowEof(this.idBuffer.data, 0, 4, false);
                this.scratchBits.setPosition(0);
                this.scratchBits.skipBits(14);
                // Two bytes were already peeked, so these four are header bytes 2 to 5; skipping
                // 14 bits lands on the 13-bit frame length.
                int currentFrameLength = this.scratchBits.readBits(13);
                // A length of 6 or less cannot cover the six header bytes already peeked, so the
                // match is treated as false and the scan restarts one byte later.
                if (currentFrameLength <= 6) {
                    validSyncFrameCount = 0;
                    validSyncFrameLength = 0;
                    startPosition++;
                    ((DefaultExtractorInput) input).peekPosition = 0;
                    ((DefaultExtractorInput) input).advancePeekPosition(startPosition, false);
                } else {
                    // Six header bytes are already peeked, so advancing by length − 6 lands where
                    // the next header should start.
                    validSyncFrameLength += currentFrameLength;
                    ((DefaultExtractorInput) input).advancePeekPosition(currentFrameLength - 6, false);
                }
            } else {
                // No header here: counts reset and the peek position is rebuilt from zero to one
                // byte past the previous start.
                validSyncFrameCount = 0;
                validSyncFrameLength = 0;
                startPosition++;
                ((DefaultExtractorInput) input).peekPosition = 0;
                ((DefaultExtractorInput) input).advancePeekPosition(startPosition, false);
            }
            // Gives up once the start has moved 8192 bytes past the skipped headers without
            // success.
            if (startPosition - totalBytesRead >= 8192) {
                return false;
            }
        }
    }

    @Override
    public final void release() {
    }

    /**
     * Clears trackOutputReady so the next read installs timeUs as the reader's base time; position
     * is not used.
     */
    @Override
    public final void seek(long position, long timeUs) {
        this.trackOutputReady = false;
        this.aacReader.seek();
        this.basePosition = timeUs;
    }
}
