/*
 * Reads AC-3 audio by filling a 2786-byte scratch buffer from the input on each read call and
 * handing it to an Ac3Reader, which writes to the track it creates during init. sniff checks the
 * stream first: it skips any leading ID3 tags, then scans up to 8192 bytes for four consecutive
 * frames that start with the 0x0B77 sync word, using each frame's header to jump to the next one.
 * The started flag makes the first read after construction or after seek set the reader's field o
 * to zero, and seek clears that flag and resets the reader. The output is given a seek map that
 * cannot seek, so playback only runs forward from the start.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.PositionHolder;

public final class Ac3Extractor implements Extractor {

    public final Ac3Reader audioReader = new Ac3Reader("audio/ac3");
    public final ParsableByteArray scratch = new ParsableByteArray(2786);
    /**
     * False until the first read, and set back to false by seek, so the reader's o field is zeroed
     * once per start or seek.
     */
    public boolean started;

    @Override // unnamed.Extractor
    public final void release() {
    }

    @Override // unnamed.Extractor
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) {
        ParsableByteArray parsableByteArray = this.scratch;
        // A read may return fewer than 2786 bytes, so only the returned count is handed on, and -1
        // marks end of input and is passed straight back to the caller.
        int read = extractorInput.read(parsableByteArray.a, 0, 2786);
        if (read == -1) {
            return -1;
        }
        parsableByteArray.N(0);
        parsableByteArray.M(read);
        if (!this.started) {
            this.audioReader.o = 0L;
            this.started = true;
        }
        // Returning 0 after each chunk tells the caller to call read again.
        this.audioReader.c(parsableByteArray);
        return 0;
    }

    @Override // unnamed.Extractor
    public final boolean sniff(ExtractorInput extractorInput) {
        ParsableByteArray parsableByteArray = new ParsableByteArray(10);
        DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) extractorInput;
        int i = 0;
        // Skips any leading ID3 tags ("ID3" header).
        while (true) {
            byte[] bArr = parsableByteArray.a;
            defaultExtractorInput.l(bArr, 0, 10, false);
            parsableByteArray.N(0);
            if (parsableByteArray.D() != 4801587) {
                break;
            }
            parsableByteArray.O(3);
            int readSynchSafeInt = parsableByteArray.z();
            // i sums each tag's size plus its 10-byte header, so a tag with a size of 100 moves
            // the sync search start 110 bytes on.
            i += readSynchSafeInt + 10;
            defaultExtractorInput.b(readSynchSafeInt, false);
        }
        defaultExtractorInput.A = 0;
        // i now holds the total length of the ID3 tags and marks where the sync search begins.
        defaultExtractorInput.b(i, false);
        int i2 = i;
        int i3 = 0;
        // Looks for four consecutive AC-3 sync words (0x0B77) within the search window.
        while (true) {
            defaultExtractorInput.l(parsableByteArray.a, 0, 6, false);
            parsableByteArray.N(0);
            if (parsableByteArray.H() != 2935) {
                defaultExtractorInput.A = 0;
                // On a mismatch the start moves one byte and the run of matched frames restarts at
                // zero; once the start is 8192 bytes past the tags the stream is rejected.
                i2++;
                if (i2 - i >= 8192) {
                    return false;
                }
                defaultExtractorInput.b(i2, false);
                i3 = 0;
            } else {
                i3++;
                if (i3 >= 4) {
                    return true;
                }
                byte[] bArr2 = parsableByteArray.a;
                int i5 = -1;
                if (bArr2.length >= 6) {
                    // The top five bits of byte 5 choose how the frame length is read: above 10 it
                    // is the 11 bits across bytes 2 and 3, plus one, doubled, so a field of 767
                    // gives 1536 bytes; otherwise byte 4's top two bits and low six bits go to
                    // Ac3Util.D.
                    int i6 = (bArr2[5] & 248) >> 3;
                    if (i6 > 10) {
                        i5 = ((((bArr2[2] & 7) << 8) | (bArr2[3] & 255)) + 1) * 2;
                    } else {
                        byte b = bArr2[4];
                        i5 = Ac3Util.D((b & 192) >> 6, b & 63);
                    }
                }
                // A length of -1 ends the sniff with false instead of skipping by a negative
                // amount.
                if (i5 == -1) {
                    return false;
                }
                // Six header bytes were already peeked, so skipping the rest of the frame lands on
                // where the next sync word should be.
                defaultExtractorInput.b(i5 - 6, false);
            }
        }
    }

    @Override // unnamed.Extractor
    public final void seek(long j, long j2) {
        this.started = false;
        this.audioReader.e();
    }

    @Override // unnamed.Extractor
    public final void init(ExtractorOutput extractorOutput) {
        TrackIdGenerator trackIdGenerator = new TrackIdGenerator(0, 1);
        this.audioReader.createTracks(extractorOutput, trackIdGenerator);
        extractorOutput.r();
        extractorOutput.seekMap(new Unseekable(-9223372036854775807L));
    }
}
