/*
 * Splits an HEVC elementary stream from transport-stream packets into NAL units at start codes and
 * groups them into samples for a track output. consume finds each start code, feeds the bytes
 * before it to appendToBuffers, then calls finishPes to close the previous unit and startNal to
 * open the next, both sharing one HevcSampleTracker. Until a format is output, the parameter-set
 * buffers are fed and then joined into the track format; the SEI buffers are always fed.
 * createTracks must run before consume or packetFinished, which dereference output and pesState.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.Collections;

public final class Mp2tHevcReader implements ElementaryStreamReader2 {
    public final q1f context;
    public String trackId;
    public m0h output;
    public HevcSampleTracker pesState;
    /**
     * Time of the current PES packet, set by packetStarted and stamped on each NAL unit that
     * starts in it; the constructor and seek set it to the constant below.
     */
    public long pendingTimeUs;
    public final boolean[] seenStartCodes;
    public final ae7 vpsBuffer;
    public final ae7 spsBuffer;
    public final ae7 ppsBuffer;
    public final ae7 prefixSeiBuffer;
    public final ae7 suffixSeiBuffer;
    public boolean hasOutputFormat;
    public long totalBytes;
    public final kic scratch;

    public Mp2tHevcReader(q1f seiReader){
        this.context = seiReader;
        this.seenStartCodes = new boolean[3];
        // Each buffer is built with an HEVC NAL unit type (32 VPS, 33 SPS, 34 PPS, 39 prefix SEI,
        // 40 suffix SEI), and startNal passes every new unit's type to all of them.
        this.vpsBuffer = new ae7(32);
        this.spsBuffer = new ae7(33);
        this.ppsBuffer = new ae7(34);
        this.prefixSeiBuffer = new ae7(39);
        this.suffixSeiBuffer = new ae7(40);
        this.pendingTimeUs = -9223372036854775807L;
        this.scratch = new kic();
    }

    /**
     * Closes the unit startNal last opened: remaining is the bytes from the new unit's start to
     * the chunk's end, and pesStartOffset its absolute position. A first slice after a prefix run
     * gives the open sample its keyframe flag. A first prefix unit or a first slice outputs any
     * open sample once a format exists, sized remaining plus the closing unit's length (unit at
     * 850, next at 1000 with 100 left gives 250), then starts a new sample at that unit's position
     * and time.
     */
    public final void finishPes(int remaining, int headerLength, long pesStartOffset, long pts) {
        TrackSink sink = this.context.d;
        HevcSampleTracker pesState = this.pesState;
        boolean hasOutputFormat = this.hasOutputFormat;
        boolean readingPrefix = pesState.readingPrefix;
        boolean formatChecked = false;
        if (readingPrefix && pesState.isFirstSlice) {
            pesState.sampleIsKeyframe = pesState.nalUnitHasKeyframeData;
            pesState.readingPrefix = false;
        } else if (pesState.isFirstPrefixNalUnit || pesState.isFirstSlice) {
            if (hasOutputFormat && pesState.readingSample) {
                pesState.outputSample(remaining + (int) (pesStartOffset - pesState.nalUnitPosition));
            }
            pesState.samplePosition = pesState.nalUnitPosition;
            pesState.sampleTimeUs = pesState.nalUnitTimeUs;
            pesState.sampleIsKeyframe = pesState.nalUnitHasKeyframeData;
            pesState.readingSample = true;
        }
        if (!this.hasOutputFormat) {
            ae7 vps = this.vpsBuffer;
            vps.d(headerLength);
            ae7 sps = this.spsBuffer;
            sps.d(headerLength);
            ae7 pps = this.ppsBuffer;
            pps.d(headerLength);
            if (vps.e && sps.e && pps.e) {
                String trackId = this.trackId;
                int vpsLength = vps.c;
                // VPS, SPS and PPS are joined into one initialization buffer.
                byte[] initData = new byte[sps.c + vpsLength + pps.c];
                System.arraycopy((byte[]) vps.f, 0, initData, 0, vpsLength);
                System.arraycopy((byte[]) sps.f, 0, initData, vps.c, sps.c);
                System.arraycopy((byte[]) pps.f, 0, initData, vps.c + sps.c, pps.c);
                HevcSpsInfo spsInfo = hb9.d0((byte[]) sps.f, 3, sps.c, null);
                HevcProfileInfo profile = spsInfo.profileTierLevel;
                String codecs = profile != null
                        ? CodecStrings.buildHevcCodec(profile.profileSpace, profile.tierFlag, profile.profileIdc,
                                profile.compatibilityFlags, profile.constraintBytes, profile.levelIdc)
                        : null;
                FormatBuilder builder = new FormatBuilder();
                builder.id = trackId;
                builder.containerMimeType = zfb.p("video/mp2t");
                builder.sampleMimeType = zfb.p("video/hevc");
                builder.codecs = codecs;
                builder.width = spsInfo.width;
                builder.height = spsInfo.height;
                builder.decodedWidth = spsInfo.decodedWidth;
                builder.decodedHeight = spsInfo.decodedHeight;
                int colorSpace = spsInfo.colorSpace;
                int colorRange = spsInfo.colorRange;
                int colorTransfer = spsInfo.colorTransfer;
                int lumaBitDepth = spsInfo.bitDepthLumaMinus8 + 8;
                int chromaBitDepth = spsInfo.bitDepthChromaMinus8 + 8;
                builder.colorInfo = new EbmlIds(colorSpace, colorRange, colorTransfer, null, lumaBitDepth, chromaBitDepth);
                builder.pixelWidthHeightRatio = spsInfo.pixelWidthHeightRatio;
                builder.maxNumReorderSamples = spsInfo.maxNumReorderPics;
                builder.maxSubLayers = spsInfo.maxSubLayersMinus1 + 1;
                builder.initializationData = Collections.singletonList(initData);
                AudioTrackInfo format = new AudioTrackInfo(builder);
                this.output.g(format);
                int maxNumReorderSamples = format.maxNumReorderSamples;
                // formatChecked is false, so checkState throws IllegalStateException when
                // maxNumReorderSamples is -1, and the sink never receives -1.
                Preconditions.checkState(maxNumReorderSamples != -1 ? true : formatChecked);
                sink.setMaxSize(maxNumReorderSamples);
                this.hasOutputFormat = true;
            }
        }
        ae7 prefixSeiBuffer = this.prefixSeiBuffer;
        boolean prefixSeiEnded = prefixSeiBuffer.d(headerLength);
        kic scratch = this.scratch;
        if (prefixSeiEnded) {
            int unescapedLength = hb9.n0((byte[]) prefixSeiBuffer.f, prefixSeiBuffer.c);
            scratch.L((byte[]) prefixSeiBuffer.f, unescapedLength);
            scratch.O(5);
            sink.add(pts, scratch);
        }
        ae7 suffixSeiBuffer = this.suffixSeiBuffer;
        if (suffixSeiBuffer.d(headerLength)) {
            int unescapedLength = hb9.n0((byte[]) suffixSeiBuffer.f, suffixSeiBuffer.c);
            scratch.L((byte[]) suffixSeiBuffer.f, unescapedLength);
            scratch.O(5);
            sink.add(pts, scratch);
        }
    }

    /**
     * Feeds data from pesOffset to limit of the current unit to the buffers. While the first-slice
     * flag is pending, it reads the top bit of the byte two past the header start; if that byte
     * lies past limit, nalUnitBytesRead keeps the count. Example: header at 99 with limit 100
     * stores 1, so a next chunk at pesOffset 0 reads data[0 + 2 - 1].
     */
    public final void appendToBuffers(int pesOffset, byte[] data, int limit) {
        HevcSampleTracker pesState = this.pesState;
        if (pesState.lookingForFirstSlice) {
            int bytesRead = pesState.nalUnitBytesRead;
            int headerIndex = pesOffset + 2 - bytesRead;
            if (headerIndex < limit) {
                pesState.isFirstSlice = (data[headerIndex] & 0x80) != 0;
                pesState.lookingForFirstSlice = false;
            } else {
                pesState.nalUnitBytesRead = limit - pesOffset + bytesRead;
            }
        }
        if (!this.hasOutputFormat) {
            this.vpsBuffer.a(pesOffset, data, limit);
            this.spsBuffer.a(pesOffset, data, limit);
            this.ppsBuffer.a(pesOffset, data, limit);
        }
        this.prefixSeiBuffer.a(pesOffset, data, limit);
        this.suffixSeiBuffer.a(pesOffset, data, limit);
    }

    @Override
    public final void consume(kic data) {
        this.output.getClass();
        String tag = BundleUtils.TAG;
        // totalBytes already includes the whole chunk before the search runs, so positions are
        // absolute: totalBytes 1000 after a 200-byte chunk from 0, with a unit at 50, gives
        // bytesPastPosition 150 and position 850.
        while (data.a() > 0) {
            int offset = data.b;
            int limit = data.c;
            byte[] bytes = data.a;
            this.totalBytes += (long) data.a();
            this.output.e(data.a(), data);
            int nalUnitOffset;
            int startCodeLength;
            for (; offset < limit; offset = nalUnitOffset + startCodeLength) {
                nalUnitOffset = hb9.F(bytes, offset, limit, this.seenStartCodes);
                // With no start code before limit the tail belongs to the current unit, and the
                // method returns instead of looping again.
                if (nalUnitOffset == limit) {
                    appendToBuffers(offset, bytes, limit);
                    return;
                }
                // The type is bits 1 to 6 of the header byte after the three-byte start code; a
                // header byte of 0x40 gives (0x40 & 0x7e) >> 1 = 32.
                int nalUnitType = (bytes[nalUnitOffset + 3] & 0x7e) >> 1;
                // A leading zero byte makes this a four byte start code.
                if (nalUnitOffset > 0 && bytes[nalUnitOffset - 1] == 0) {
                    // Stepping back one and using length 4 keeps nalUnitOffset + startCodeLength
                    // on the header byte, while the extra zero counts toward the new unit's
                    // position.
                    nalUnitOffset--;
                    startCodeLength = 4;
                } else {
                    startCodeLength = 3;
                }
                int lengthToNalUnit = nalUnitOffset - offset;
                if (lengthToNalUnit > 0) {
                    appendToBuffers(offset, bytes, nalUnitOffset);
                }
                int bytesPastPosition = limit - nalUnitOffset;
                long position = this.totalBytes - bytesPastPosition;
                finishPes(bytesPastPosition, lengthToNalUnit < 0 ? -lengthToNalUnit : 0, position, this.pendingTimeUs);
                startNal(bytesPastPosition, nalUnitType, position, this.pendingTimeUs);
            }
        }
    }

    /**
     * Resets all reading state for a new position; pesState is null-checked because seek may come
     * before createTracks.
     */
    @Override
    public final void seek() {
        this.totalBytes = 0L;
        this.pendingTimeUs = -9223372036854775807L;
        hb9.m(this.seenStartCodes);
        this.vpsBuffer.f();
        this.spsBuffer.f();
        this.ppsBuffer.f();
        this.prefixSeiBuffer.f();
        this.suffixSeiBuffer.f();
        this.context.d.flushTo(0);
        HevcSampleTracker pesState = this.pesState;
        if (pesState != null) {
            pesState.lookingForFirstSlice = false;
            pesState.isFirstSlice = false;
            pesState.isFirstPrefixNalUnit = false;
            pesState.readingSample = false;
            pesState.readingPrefix = false;
        }
    }

    /**
     * An id is ensured before reading both the string track id and the numeric id; the output and
     * a new HevcSampleTracker over it are set up before context receives the same arguments.
     */
    @Override
    public final void createTracks(bi7 extractorOutput, MessagingLauncher idGenerator) {
        idGenerator.generateNewId2();
        idGenerator.ensureIdGenerated();
        this.trackId = (String) idGenerator.currentIdString;
        idGenerator.ensureIdGenerated();
        m0h output = this.output = extractorOutput.v(idGenerator.currentId, 2);
        this.pesState = new HevcSampleTracker(output);
        this.context.b(extractorOutput, idGenerator);
    }

    /**
     * At end of input the last unit is closed at totalBytes with nothing remaining, and startNal
     * with type 48, which is at least 32 and not 40, outputs any open non-prefix sample once a
     * format exists.
     */
    @Override
    public final void packetFinished(boolean isEndOfInput) {
        this.output.getClass();
        String tag = BundleUtils.TAG;
        if (isEndOfInput) {
            this.context.d.flushTo(0);
            finishPes(0, 0, this.totalBytes, this.pendingTimeUs);
            startNal(0, 48, this.totalBytes, this.pendingTimeUs);
        }
    }

    @Override
    public final void packetStarted(int randomAccessIndicator, long pesTimeUs) {
        this.pendingTimeUs = pesTimeUs;
    }

    /**
     * Types of 32 and above other than 40 end the open sample unless a prefix run is open; 32 to
     * 35 and 39 start or continue a prefix run, flagging only its first unit. Example: 32, 33, 34,
     * then 19 flags 32 alone, so the sample begins there, and 19, a keyframe type (16 to 21), sets
     * lookingForFirstSlice so its first-slice flag is read.
     */
    public final void startNal(int remaining, int nalUnitType, long pesStartOffset, long pts) {
        HevcSampleTracker pesState = this.pesState;
        boolean hasOutputFormat = this.hasOutputFormat;
        pesState.isFirstSlice = false;
        pesState.isFirstPrefixNalUnit = false;
        pesState.nalUnitTimeUs = pts;
        pesState.nalUnitBytesRead = 0;
        pesState.nalUnitPosition = pesStartOffset;

        if (nalUnitType >= 32 && nalUnitType != 40) {
            if (pesState.readingSample && !pesState.readingPrefix) {
                if (hasOutputFormat)
                    pesState.outputSample(remaining);
                pesState.readingSample = false;
            }
            if (32 <= nalUnitType && nalUnitType <= 35 || nalUnitType == 39) {
                pesState.isFirstPrefixNalUnit = !pesState.readingPrefix;
                pesState.readingPrefix = true;
            }
        }

        pesState.nalUnitHasKeyframeData = nalUnitType >= 16 && nalUnitType <= 21;
        pesState.lookingForFirstSlice = pesState.nalUnitHasKeyframeData || nalUnitType <= 9;
        if (!this.hasOutputFormat) {
            this.vpsBuffer.g(nalUnitType);
            this.spsBuffer.g(nalUnitType);
            this.ppsBuffer.g(nalUnitType);
        }

        this.prefixSeiBuffer.g(nalUnitType);
        this.suffixSeiBuffer.g(nalUnitType);
    }
}
