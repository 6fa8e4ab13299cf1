/*
 * Recognizes and reads AC-4 audio as a single track. sniff peeks past any leading ID3 tags. It
 * accepts the input once four frames in a row start with either syncword, stepping from frame to
 * frame by the size in each header. read hands raw chunks to reader, which does the parsing. seek
 * clears startedPacket so that the next read resets reader.timeUs to 0.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;

/** Extracts data from the AC-4 bitstream format. */
public final class Ac4Extractor implements Extractor {

  public final ParsableByteArray scratch;
  public final ElementaryStreamReader reader;

  /**
   * False after construction and after seek; only the read that follows either of these sets
   * reader.timeUs to 0.
   */
  public boolean startedPacket;

  public Ac4Extractor() {
    scratch = new ParsableByteArray(MAX_SYNC_FRAME_SIZE);
    reader = new ElementaryStreamReader( null, 0,  "audio/ac4", 1);
  }

  @Override
  public boolean sniff(ExtractorInput input) {
    // A local buffer shadows the field, so sniffing leaves read's buffer untouched.
    ParsableByteArray scratch = new ParsableByteArray(ID3_TAG_HEADER_LENGTH);
    DefaultExtractorInput peekInput = (DefaultExtractorInput) input;
    int startPos = 0;
    while (true) {
      peekInput.peekFully(scratch.data, /* offset= */ 0, ID3_TAG_HEADER_LENGTH, false);
      scratch.setPosition(0);
      if (scratch.readUnsignedInt24() != ID3_TAG) {
        break;
      }
      scratch.skipBytes(3); // Skip major/minor version numbers and flags.
      // Each ID3 tag moves startPos by its 10-byte header plus its synch-safe length; one tag of
      // length 1000 gives a startPos of 1010.
      int length = scratch.readSynchSafeInt();
      startPos += ID3_TAG_HEADER_LENGTH + length;
      peekInput.advancePeekPosition(length, false);
    }
    peekInput.peekPosition = 0;
    peekInput.advancePeekPosition(startPos, false);
    // Try to find four frames, or exceed the max number of bytes before the condition is false.
    int validFrameCount = 0;
    int searchPos = startPos;
    while (true) {
      peekInput.peekFully(scratch.data, /* offset= */ 0, HEADER_SIZE_FOR_SYNCWORD, false);
      scratch.setPosition(0);
      int syncBytes = scratch.readUnsignedShort();
      if (syncBytes != AC40_SYNCWORD && syncBytes != AC41_SYNCWORD) {
        // Syncword not detected.
        peekInput.peekPosition = 0;
        // A miss moves the search one byte on and resets the count, so the four frames must be
        // back to back; 8192 bytes past startPos, sniff gives up.
        if (++searchPos - startPos >= MAX_SNIFF_BYTES) {
          return false;
        }
        peekInput.advancePeekPosition(searchPos, false);
        validFrameCount = 0;
      } else {
        // Syncword detected.
        if (++validFrameCount >= 4) {
          // Enough valid frames have been detected.
          return true;
        }
        byte[] header = scratch.data;
        int frameSize;
        if (header.length < HEADER_SIZE_FOR_SYNCWORD) {
          frameSize = -1;
        } else {
          // The header is longer when the extended 24-bit frame size is used.
          int headerSize = HEADER_SIZE_FOR_SYNCWORD;
          // A size of 0xFFFF means the real size is the 24-bit value in bytes 4-6 with a 7-byte
          // header; otherwise the header is 4 bytes, and AC41 adds 2 more. An AC40 frame with
          // 0x0100 here gives 256 + 4 = 260.
          frameSize = (header[2] & 0xFF) << 8 | header[3] & 0xFF;
          if (frameSize == 0xFFFF) {
            frameSize = (header[4] & 0xFF) << 16 | (header[5] & 0xFF) << 8 | header[6] & 0xFF;
          } else {
            headerSize = 4;
          }
          if (syncBytes == AC41_SYNCWORD) {
            headerSize += 2;
          }
          frameSize += headerSize;
        }
        if (frameSize == -1) {
          return false;
        } else {
          input = peekInput;
          // The 7 header bytes were already peeked, so advancing 260 - 7 = 253 more reaches the
          // next frame's syncword.
          peekInput.advancePeekPosition(frameSize - HEADER_SIZE_FOR_SYNCWORD, false);
        }
      }
    }
  }

  @Override
  public void init(ExtractorOutput output) {
    TrackIdGenerator idGenerator = new TrackIdGenerator(0, 1);
    reader.createTracks(output, idGenerator);
    output.endTracks();
    output.seekMap(new ChunkIndexSeekMap(-9223372036854775807L));
  }

  @Override
  public void seek(long position, long timeUs) {
    startedPacket = false;
    reader.seek();
  }

  @Override
  public void release() {}

  @Override
  public int read(ExtractorInput input, PositionHolder positionHolder)
      {
    int bytesRead = input.read(scratch.data, /* offset= */ 0, MAX_SYNC_FRAME_SIZE);
    if (bytesRead == RESULT_END_OF_INPUT) {
      return RESULT_END_OF_INPUT;
    }
    scratch.setPosition(0);
    // The limit hides stale bytes left from an earlier, longer chunk; chunk edges need not fall on
    // frame edges.
    scratch.setLimit(bytesRead);
    if (!startedPacket) {
      reader.timeUs = 0;
      startedPacket = true;
    }
    reader.consume(
         scratch);

    return RESULT_CONTINUE;
  }


  private static final int RESULT_END_OF_INPUT = -1;
  private static final int RESULT_CONTINUE = 0;
  private static final int MAX_SNIFF_BYTES = 8 * 1024;
  private static final int ID3_TAG_HEADER_LENGTH = 10;
  private static final int MAX_SYNC_FRAME_SIZE = 16384;
  // "ID3"
  private static final int ID3_TAG = 0x494433;
  private static final int AC40_SYNCWORD = 0xAC40;
  private static final int AC41_SYNCWORD = 0xAC41;

  // syncword (16) + frame_size (16) + optional extended frame_size (24)
  private static final int HEADER_SIZE_FOR_SYNCWORD = 7;

}
