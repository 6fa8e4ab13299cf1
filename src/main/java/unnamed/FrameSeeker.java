/*
 * Finds frames that begin with a two-byte big-endian sync word and uses two searches to choose a
 * seek result. scanForSyncWord passes each matching header's bytes to u60.l with config and the
 * shared lastResult, stopping when it returns true; f runs two scans and compares the target with
 * both results.
 */
package unnamed;

import java.nio.ByteOrder;

public final class FrameSeeker implements je1
{
    public final os7 config;
    public final ms7 lastResult;
    public final int syncWord;
    
    public FrameSeeker(final os7 config, final int syncWord) {
        this.config = config;
        this.syncWord = syncWord;
        this.lastResult = new ms7();
    }
    
    // Moves the peek position forward until a frame header with the sync word is accepted;
    // returns the holder's value, or the config's end value once the input is exhausted.
    public final long scanForSyncWord(final ExtractorInput extractorInput) {
        // Candidates are tried only while the peek position is more than six bytes short of the
        // input length.
        while (extractorInput.getPeekPosition() < extractorInput.getLength() - 6L) {
            final long peekPosition = extractorInput.getPeekPosition();
            final ParsableByteArray parsableByteArray = new ParsableByteArray(17);
            final byte[] data = parsableByteArray.data;
            boolean found = false;
            extractorInput.f(0, data, 2);
            final char char1 = parsableByteArray.g(0, ByteOrder.BIG_ENDIAN);
            if (char1 == this.syncWord) {
                int i = 0;
                // Up to 15 bytes follow the sync word; i sums the counts o returns and stops early
                // on -1, so i + 2 bytes are usable.
                while (i < 15) {
                    final int peek = extractorInput.o(i + 2, data, 15 - i);
                    if (peek == -1) {
                        break;
                    }
                    i += peek;
                }
                parsableByteArray.M(i + 2);
                extractorInput.resetPeekPosition();
                extractorInput.n((int)(peekPosition - extractorInput.getPosition()));
                found = u60.l(parsableByteArray, this.config, this.syncWord, this.lastResult);
            } else {
                extractorInput.resetPeekPosition();
                extractorInput.n((int)(peekPosition - extractorInput.getPosition()));
            }
            if (found) {
                break;
            }
            extractorInput.n(1);
        }
        // Running out of input passes the remaining length to n and returns config.j instead of
        // lastResult.a.
        if (extractorInput.getPeekPosition() >= extractorInput.getLength() - 6L) {
            extractorInput.n((int)(extractorInput.getLength() - extractorInput.getPeekPosition()));
            return this.config.j;
        }
        return this.lastResult.a;
    }
    
    @Override
    public final ie1 f(final ExtractorInput extractorInput, final long newPosition) {
        final long position = extractorInput.getPosition();
        final long lowerBoundOffset = this.scanForSyncWord(extractorInput);
        final long peekPosition = extractorInput.getPeekPosition();
        // Math.max keeps the argument to n at least 6 even when config.c is smaller.
        extractorInput.n(Math.max(6, this.config.c));
        final long value = this.scanForSyncWord(extractorInput);
        final long peekPosition2 = extractorInput.getPeekPosition();
        // Example: scans giving 1000 and 2000 with target 1500 take this branch; target 2500 takes
        // the next (-2) and target 500 the last (-1).
        if (lowerBoundOffset <= newPosition && value > newPosition) {
            return new ie1(-9223372036854775807L, peekPosition, 0);
        }
        if (value <= newPosition) {
            return new ie1(value, peekPosition2, -2);
        }
        return new ie1(lowerBoundOffset, position, -1);
    }
}
