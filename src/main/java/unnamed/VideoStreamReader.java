/*
 * Parses a video elementary stream chunk by chunk, splitting it at start codes to build the track
 * format once and to cut timed samples. consume first forwards every byte to the TrackOutput, then
 * scans the same bytes. Until the format is set, header bytes gather in nalBuffer and are decoded
 * into width, height, pixel ratio and frame duration. When an SeiReader is given, user-data units
 * are gathered and passed to it. createTracks must run before consume or flush, because both of
 * them use output.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.SeiReader;
import java.util.Arrays;
import java.util.Collections;

public final class VideoStreamReader implements ElementaryStreamReader2 {

    /**
     * Chosen by the low four bits of header byte 7 minus one; an index outside 0..7 leaves the
     * frame duration at 0.
     */
    public static final double[] FRAME_RATES = {23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d, 60.0d};
    public final NalBuffer nalBuffer;
    public final String language;
    public final boolean[] prefixFlags;

    /**
     * pendingKeyFrame is true when the last boundary code was 0, meaning the bytes since
     * lastPictureOffset form a sample still to be emitted.
     */
    public boolean pendingKeyFrame;
    public boolean isKeyFrame;
    public long totalBytes;
    public long frameDurationUs;
    public long sampleTimeUs;
    public long pendingTimeUs;
    public long lastPictureOffset;
    public final SeiReader seiReader;
    public final UserDataReader userDataReader;
    public final ParsableByteArray userDataBuffer;
    public String trackId;
    public TrackOutput output;
    public boolean formatSet;
    public boolean foundSequenceHeader;

    public VideoStreamReader(SeiReader seiReader, String language) {
        this.seiReader = seiReader;
        this.language = language;
        prefixFlags = new boolean[4];
        NalBuffer nalBuffer = new NalBuffer();
        nalBuffer.data = new byte[128];
        this.nalBuffer = nalBuffer;
        if (seiReader != null) {
            this.userDataReader = new UserDataReader(178);
            this.userDataBuffer = new ParsableByteArray();
        } else {
            this.userDataReader = null;
            this.userDataBuffer = null;
        }
        // This value marks a time as unset; the code checks for it before emitting or
        // extrapolating times.
        this.pendingTimeUs = -9223372036854775807L;
        this.sampleTimeUs = -9223372036854775807L;
    }

    @Override
    public final void consume(ParsableByteArray parsableByteArray) {
        AudioTrackInfo format;
        TrackOutput sampleQueue = output;
        sampleQueue.getClass();
        int startOffset = parsableByteArray.position;
        int limit = parsableByteArray.limit;
        byte[] data = parsableByteArray.data;
        // All bytes reach the output before scanning, so samples are later described by offsets
        // back from totalBytes.
        totalBytes += parsableByteArray.bytesLeft();
        sampleQueue.sampleData(parsableByteArray.bytesLeft(), parsableByteArray);
        while (true) {
            int nalUnitOffset = NalUnitUtil.findNalUnit(data, startOffset, limit, this.prefixFlags);
            NalBuffer nalBuffer = this.nalBuffer;
            UserDataReader userDataReader = this.userDataReader;
            // No further start code in this chunk: the tail is kept for the unfinished header and
            // user-data unit, to be continued by the next call.
            if (nalUnitOffset == limit) {
                if (!this.formatSet) {
                    nalBuffer.append(startOffset, data, limit);
                }
                if (userDataReader != null) {
                    userDataReader.append(startOffset, data, limit);
                    return;
                }
                return;
            }
            // The byte after the three-byte prefix identifies the unit. A negative lengthToNalUnit
            // means the prefix began in an earlier chunk, so those bytes were already appended and
            // are trimmed from nalBuffer below.
            int startCodeValue = parsableByteArray.data[nalUnitOffset + 3] & 255;
            int lengthToNalUnit = nalUnitOffset - startOffset;
            if (!this.formatSet) {
                if (lengthToNalUnit > 0) {
                    nalBuffer.append(startOffset, data, nalUnitOffset);
                }
                int bytesPastPosition = lengthToNalUnit < 0 ? -lengthToNalUnit : 0;
                if (nalBuffer.isFilling) {
                    nalBuffer.length -= bytesPastPosition;
                    // While filling, the first code 181 is kept in the same buffer and its offset
                    // is recorded; any other code ends the header and triggers format extraction.
                    if (nalBuffer.sequenceExtensionPosition == 0 && startCodeValue == 181) {
                        nalBuffer.sequenceExtensionPosition = nalBuffer.length;
                        nalBuffer.append(0, NalBuffer.START_CODE, 3);
                    } else {
                        nalBuffer.isFilling = false;
                        String str = this.trackId;
                        str.getClass();
                        byte[] buildCsdData = Arrays.copyOf(nalBuffer.data, nalBuffer.length);
                        // Width and height are 12-bit fields spread over bytes 4 to 6. Bytes 0x2D
                        // 0x01 0xE0 give width (0x2D<<4)|0 = 720 and height (1<<8)|0xE0 = 480.
                        int bitRateFlag = buildCsdData[4] & 255;
                        int height = buildCsdData[6] & 255;
                        int sizeByte = buildCsdData[5] & 255;
                        int width = (bitRateFlag << 4) | (sizeByte >> 4);
                        int fullHeight = ((sizeByte & 15) << 8) | height;
                        int aspectRatioCode = (buildCsdData[7] & 240) >> 4;
                        float pixelWidthHeightRatio = 1.0f;
                        // Aspect codes 2, 3 and 4 give height times 4/3, 16/9 or 121/100 over
                        // width; other codes keep the ratio at 1. For 720x480 with code 2,
                        // 480*4/(720*3) ≈ 0.889.
                        if (aspectRatioCode != 2) {
                            if (aspectRatioCode != 3) {
                                if (aspectRatioCode == 4) {
                                    pixelWidthHeightRatio = (fullHeight * 121.0f) / (width * 100);
                                }
                            } else {
                                pixelWidthHeightRatio = (fullHeight * 16.0f) / (width * 9);
                            }
                        } else {
                            pixelWidthHeightRatio = (fullHeight * 4.0f) / (width * 3);
                        }
                        FormatBuilder formatBuilder = new FormatBuilder();
                        formatBuilder.id = str;
                        formatBuilder.containerMimeType = Strings.normalizeMimeType(this.language);
                        formatBuilder.sampleMimeType = Strings.normalizeMimeType("video/mpeg2");
                        formatBuilder.width = width;
                        formatBuilder.height = fullHeight;
                        formatBuilder.pixelWidthHeightRatio = pixelWidthHeightRatio;
                        formatBuilder.initializationData = Collections.singletonList(buildCsdData);
                        format = new AudioTrackInfo(formatBuilder);
                        // A low nibble of 3 gives index 2, which is 25 fps. The extension byte
                        // then scales the rate by (N+1)/(D+1), so N=1 and D=0 double it to 50 fps,
                        // and durationUs becomes 20000 instead of 40000.
                        int frameRateIndex = (buildCsdData[7] & 15) - 1;
                        long durationUs = 0;
                        if (frameRateIndex >= 0 && frameRateIndex < 8) {
                            double d = FRAME_RATES[frameRateIndex];
                            byte extensionByte = buildCsdData[nalBuffer.sequenceExtensionPosition + 9];
                            int extensionN = (extensionByte & 96) >> 5;
                            int extensionD = extensionByte & 31;
                            if (extensionN != extensionD) {
                                d *= (extensionN + 1.0d) / (extensionD + 1);
                            }
                            durationUs = (long) (1000000.0d / d);
                        }
                        Pair<AudioTrackInfo, Long> formatAndDuration = Pair.create(format, durationUs);
                        this.output.format(formatAndDuration.first);
                        this.frameDurationUs = formatAndDuration.second;
                        this.formatSet = true;
                    }
                } else {
                    if (startCodeValue == 179) {
                        nalBuffer.isFilling = true;
                    }
                    nalBuffer.append(0, NalBuffer.START_CODE, 3);
                }
            }
            if (userDataReader != null) {
                int bytesWrittenPastPosition;
                // Bytes before the new start code close the current user-data unit; when the
                // prefix lay in an earlier chunk, the overlap is passed instead so endNalUnit can
                // discount it.
                if (lengthToNalUnit > 0) {
                    userDataReader.append(startOffset, data, nalUnitOffset);
                    bytesWrittenPastPosition = 0;
                } else {
                    bytesWrittenPastPosition = -lengthToNalUnit;
                }
                if (userDataReader.endNalUnit(bytesWrittenPastPosition)) {
                    int unescapedLength = NalUnitUtil.unescapeStream((byte[]) userDataReader.nalData, userDataReader.nalLength);
                    // Unused value; the static read may trigger class initialisation.
                    String ignored = BundleUtils.VALUE;
                    ParsableByteArray userDataParsable = this.userDataBuffer;
                    userDataParsable.reset((byte[]) userDataReader.nalData, unescapedLength);
                    this.seiReader.consume(this.sampleTimeUs, userDataParsable);
                }
                // A new user-data unit starts only on code 178 when the byte before it is 1.
                if (startCodeValue == 178 && parsableByteArray.data[nalUnitOffset + 2] == 1) {
                    userDataReader.startNalUnit(startCodeValue);
                }
            }
            // Codes 0 and 179 mark sample boundaries, and the sample ending here runs from
            // lastPictureOffset to this start code. With totalBytes 10000, lastPictureOffset 6000
            // and 500 bytes left, the size is 3500 and the sample ends 500 bytes before the newest
            // data.
            if (startCodeValue == 0 || startCodeValue == 179) {
                int bytesLeft = limit - nalUnitOffset;
                if (this.pendingKeyFrame && this.formatSet) {
                    long timeUs = this.sampleTimeUs;
                    if (timeUs != -9223372036854775807L) {
                        int isKeyframe = this.isKeyFrame ? 1 : 0;
                        sampleQueue.sampleMetadata(timeUs, isKeyframe, (int) (this.totalBytes - this.lastPictureOffset) - bytesLeft, bytesLeft, null);
                    }
                }
                // A new sample begins here. Its time is the pending time if one is set; otherwise
                // it is the previous time plus frameDurationUs (100000 + 40000 = 140000), or unset
                // if there was no previous time.
                if (!this.foundSequenceHeader || this.pendingKeyFrame) {
                    this.lastPictureOffset = this.totalBytes - bytesLeft;
                    long nextTimeUs = this.pendingTimeUs;
                    if (nextTimeUs == -9223372036854775807L) {
                        long previousTimeUs = this.sampleTimeUs;
                        long estimatedTimeUs = -9223372036854775807L;
                        if (previousTimeUs != -9223372036854775807L) {
                            estimatedTimeUs = previousTimeUs + this.frameDurationUs;
                        }
                        nextTimeUs = estimatedTimeUs;
                    }
                    this.sampleTimeUs = nextTimeUs;
                    this.isKeyFrame = false;
                    this.pendingTimeUs = -9223372036854775807L;
                    this.foundSequenceHeader = true;
                }
                // After code 179 this flag is false, so the next code 0 leaves lastPictureOffset
                // in place and the header bytes stay in the following sample.
                this.pendingKeyFrame = startCodeValue == 0;
            } else if (startCodeValue == 184) {
                // The key-frame flag stays set until the next sample begins.
                this.isKeyFrame = true;
            }
            startOffset = nalUnitOffset + 3;
        }
    }

    @Override
    public final void reset() {
        // Clears the scan, header and timing state. formatSet, frameDurationUs and the key-frame
        // flags are kept, so a format already sent is not rebuilt.
        NalUnitUtil.clearPrefixFlags(this.prefixFlags);
        NalBuffer nalBuffer = this.nalBuffer;
        nalBuffer.isFilling = false;
        nalBuffer.length = 0;
        nalBuffer.sequenceExtensionPosition = 0;
        UserDataReader userDataReader = this.userDataReader;
        if (userDataReader != null) {
            userDataReader.reset();
        }
        this.totalBytes = 0L;
        this.foundSequenceHeader = false;
        this.pendingTimeUs = -9223372036854775807L;
        this.sampleTimeUs = -9223372036854775807L;
    }

    @Override
    public final void createTracks(ExtractorOutput drmInitData, MessagingLauncher trackIdGenerator) {
        // ensureIdGenerated runs before each of currentIdString and currentId is read. The output
        // uses track type 2, and the SeiReader, if there is one, creates its tracks from the same
        // output and generator.
        trackIdGenerator.generateNewId2();
        trackIdGenerator.ensureIdGenerated();
        this.trackId = (String) trackIdGenerator.currentIdString;
        trackIdGenerator.ensureIdGenerated();
        this.output = drmInitData.track(trackIdGenerator.currentId, 2);
        SeiReader seiReader = this.seiReader;
        if (seiReader != null) {
            seiReader.createTracks(drmInitData, trackIdGenerator);
        }
    }

    @Override
    public final void flush(boolean force) {
        this.output.getClass();
        // With force set, the trailing sample from lastPictureOffset to the end of all data is
        // emitted at the current time, with no bytes after it.
        if (force) {
            this.output.sampleMetadata(this.sampleTimeUs, this.isKeyFrame ? 1 : 0, (int) (this.totalBytes - this.lastPictureOffset), 0, null);
        }
    }

    @Override
    public final void setPendingTimeUs(int i, long pendingTimeUs) {
        // The int argument is ignored. The time replaces the extrapolated time of the next sample
        // and is cleared once it is used.
        this.pendingTimeUs = pendingTimeUs;
    }
}
