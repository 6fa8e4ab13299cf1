/*
 * Demultiplexes an MPEG transport stream made of 188-byte packets. sniff finds the packet
 * alignment, and each read call parses at most one packet from packetBuffer, routing its payload
 * by PID to the reader registered in pidToReader. While seekPending is set, read instead takes one
 * step of duration scanning from the first and last PCR of pcrPid, publishes a seek map once, and
 * lets seeker run pending seeks. It returns 1 with out.value set whenever the input must be
 * repositioned. seek resets clocks, buffered bytes, continuity counters and every reader. Mode 2
 * skips continuity checks, forbids seek and fails fast on lost sync.
 */
package unnamed;

import com.google.common.base.Preconditions;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Extractor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TsExtractor implements Extractor {

    public final StreamReaderFactory context;
    public final SubtitleDecoderFactory formatTag;
    /**
     * Holds the PlaybackClock instances: a fixed one-element list in modes 1 and 2, and a growable
     * ArrayList otherwise; seek walks all of them.
     */
    public final List payloadReaders;
    /**
     * 9400 bytes is 50 packets of 188; position and limit mark the unparsed bytes carried across
     * read calls.
     */
    public final ParsableByteArray packetBuffer;
    public final SparseBooleanArray seenPids;
    public final SparseBooleanArray payloadStartedPids;
    public final SparseArray pidToReader;
    /**
     * Last 4-bit continuity counter seen for each PID; cleared on seek.
     */
    public final SparseIntArray continuityCounters;
    public final TsDurationScanner timestampSearcher;
    public final int mode;
    public final int flags;

    public ExtractorOutput output;
    public ResultCallback4 currentReader;
    public int unusedCount;
    /**
     * Starts at -1; read abandons duration measurement while it is 0 or less.
     */
    public int pcrPid;
    /**
     * Counts bytes passed over while no full packet follows a sync byte; it is reset once a full
     * packet is found and again on seek.
     */
    public int bytesSkipped;
    public boolean seekMapSent;
    public boolean seekPending;
    /**
     * Set when a packet turns seekPending on; the next read then rewinds the input to position 0.
     */
    public boolean resyncPending;
    public PacketSeeker seeker;

    public TsExtractor(int mode, int flags, SubtitleDecoderFactory tag, PlaybackClock clock, StreamReaderFactory ctx) {
        this.context = ctx;
        this.mode = mode;
        this.flags = flags;
        this.formatTag = tag;

        if (mode == 1 || mode == 2) {
            this.payloadReaders = Collections.singletonList(clock);
        } else {
            ArrayList list = new ArrayList();
            this.payloadReaders = list;
            list.add(clock);
        }

        this.packetBuffer = new ParsableByteArray(new byte[9400], 0);
        this.seenPids = new SparseBooleanArray();
        this.payloadStartedPids = new SparseBooleanArray();
        this.pidToReader = new SparseArray();
        this.continuityCounters = new SparseIntArray();
        this.timestampSearcher = new TsDurationScanner(1);
        this.output = ExtractorOutput.NO_OP;
        this.pcrPid = -1;

        this.seenPids.clear();
        this.pidToReader.clear();

        SparseArray readers = new SparseArray();
        int count = readers.size();

        for (int i = 0; i < count; i++) {
            this.pidToReader.put(readers.keyAt(i), (ResultCallback4) readers.valueAt(i));
        }

        // PID 0 carries the program association table in the transport stream standard, so its
        // section reader is registered up front.
        this.pidToReader.put(0, new TableSectionReader(new SharedStateHolder(this)));
        this.currentReader = null;
    }

    /**
     * Throws the given Throwable unchanged; generic erasure lets checked exceptions leave read
     * without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    @Override
    public final int read(ExtractorInput input, LongHolder out) {
        try {
            long length = input.getLength();

            final int flagsLocal = this.mode;
            boolean hlsMode = (flagsLocal == 2);
            // Duration scanning needs a known length, is off in mode 2, and stops once the
            // searcher's durationRead is set.
            boolean canSeek = (length != -1L) && !hlsMode && !this.timestampSearcher.durationRead;

            if (this.seekPending) {
                TsDurationScanner searcher = this.timestampSearcher;
                PlaybackClock pcrTimeline;
                ParsableByteArray pcrArray;
                int pcrPid;

                if (canSeek) {
                    pcrPid = this.pcrPid;
                    pcrTimeline = searcher.pcrClock;
                    pcrArray = searcher.packetBuffer;

                    if (pcrPid <= 0) {
                        searcher.finishReadDuration(input);
                        return 0;
                    }

                    // Step one finds the last PCR in the final 112800 bytes, which is 600 packets.
                    // If the input is not already there, returning 1 asks the caller to seek; for
                    // example, a 1,000,000-byte input gives pcrOffset 887,200.
                    if (!searcher.lastPcrRead) {
                        long totalLength = input.getLength();
                        int pcrCount = (int) Math.min(112800L, totalLength);
                        long pcrOffset = totalLength - pcrCount;

                        if (input.getPosition() != pcrOffset) {
                            out.value = pcrOffset;
                            return 1;
                        }

                        pcrArray.reset(pcrCount);
                        input.resetPeekPosition();
                        input.peekBytes(0, pcrArray.data, pcrCount);

                        int limit = pcrArray.position;
                        int total = pcrArray.limit;
                        // Starts one packet before the end so the packet at i fits in the peeked
                        // data; with 112800 bytes peeked, i starts at 112612 and moves back one
                        // byte at a time.
                        int i = total - 188;
                        long lastPcr = -9223372036854775807L;

                        // Scans backwards for a packet surrounded by five aligned sync bytes carrying a PCR
                        outer:
                        while (i >= limit) {
                            byte[] data = pcrArray.data;
                            int scan = -4;
                            int found = 0;

                            while (scan <= 4) {
                                int at = i + scan * 188;
                                // A miss resets the run. Every run of five consecutive offsets
                                // within -4..4 includes offset 0, so found reaches 5 only if the
                                // packet at i itself starts with a sync byte.
                                if (at < limit || at >= total || data[at] != 71) {
                                    found = 0;
                                } else {
                                    found = found + 1;
                                    if (found == 5) {
                                        long pcr = TsPacketUtil.readPcr(pcrArray, i, pcrPid);
                                        if (pcr != -9223372036854775807L) {
                                            lastPcr = pcr;
                                            break outer;
                                        }
                                        // An aligned packet without a PCR on pcrPid ends this
                                        // inner scan, and the search moves one byte back.
                                        break;
                                    }
                                }
                                scan++;
                            }
                            i--;
                        }

                        searcher.lastPcrValue = lastPcr;
                        searcher.lastPcrRead = true;
                        return 0;
                    }

                    // With no PCR near the end no duration can be computed, so scanning finishes
                    // without one.
                    if (searcher.lastPcrValue == -9223372036854775807L) {
                        searcher.finishReadDuration(input);
                        return 0;
                    }

                    // Step two peeks the same window size from position 0, returning 1 to seek
                    // there first; the first sync byte where readPcr yields a value gives
                    // firstPcrValue.
                    if (!searcher.firstPcrRead) {
                        long totalLength = input.getLength();
                        int pcrCount = (int) Math.min(112800L, totalLength);

                        if (input.getPosition() != 0L) {
                            out.value = 0L;
                            return 1;
                        }

                        pcrArray.reset(pcrCount);
                        input.resetPeekPosition();
                        input.peekBytes(0, pcrArray.data, pcrCount);

                        int limit = pcrArray.position;
                        int total = pcrArray.limit;
                        long offset = -9223372036854775807L;

                        for (int i = limit; i < total; i++) {
                            if (pcrArray.data[i] == 71) {
                                offset = TsPacketUtil.readPcr(pcrArray, i, pcrPid);
                                if (offset != -9223372036854775807L) {
                                    break;
                                }
                            }
                        }

                        searcher.firstPcrValue = offset;
                        searcher.firstPcrRead = true;
                        return 0;
                    }

                    long offset = searcher.firstPcrValue;
                    if (offset == -9223372036854775807L) {
                        searcher.finishReadDuration(input);
                        return 0;
                    }

                    // The duration is the last PCR minus the first, each converted through the
                    // searcher's clock.
                    long durationUs = pcrTimeline.adjustTimestamp(offset);
                    offset = pcrTimeline.adjustLaterTimestamp(searcher.lastPcrValue);
                    searcher.durationUs = offset - durationUs;
                    searcher.finishReadDuration(input);
                    return 0;
                }

                // Published once: a PacketSeeker-backed map when a duration is known, and
                // otherwise ChunkIndexSeekMap with the unset sentinel.
                if (!this.seekMapSent) {
                    this.seekMapSent = true;
                    long offset = searcher.durationUs;
                    if (offset != -9223372036854775807L) {
                        pcrTimeline = searcher.pcrClock;
                        pcrPid = this.pcrPid;

                        SeekPointHolder seekPoints = new SeekPointHolder(10);
                        DocFileRequest request = new DocFileRequest(pcrPid, pcrTimeline);
                        PacketSeeker packetSeeker = new PacketSeeker(seekPoints, request, offset, offset + 1L, 0L, length, 188L, 940);

                        this.seeker = packetSeeker;
                        this.output.publishSeekMap(packetSeeker.seekMap);
                    } else {
                        this.output.publishSeekMap(new ChunkIndexSeekMap(offset));
                    }
                }

                // Rewinds by calling seek(0, 0) to reset state, then returns 1 with out.value 0
                // unless the input is already at 0.
                if (this.resyncPending) {
                    this.resyncPending = false;
                    this.seek(0L, 0L);

                    if (input.getPosition() != 0L) {
                        out.value = 0L;
                        return 1;
                    }
                }

                PacketSeeker seeker = this.seeker;
                // While the seeker has a pending operation, it drives read entirely.
                if (seeker != null && seeker.pendingOperation != null) {
                    return seeker.handlePendingSeek(input, out);
                }
            }

            ParsableByteArray buffer = this.packetBuffer;
            byte[] data = buffer.data;
            // Compacts when less than one packet of room remains after position; for example,
            // position 9300 with limit 9400 moves the 100 unread bytes to index 0 and sets the
            // limit to 100.
            int remaining = 9400 - buffer.position;

            if (remaining < 188) {
                int leftover = buffer.bytesLeft();
                if (leftover > 0) {
                    System.arraycopy(data, buffer.position, data, 0, leftover);
                }
                buffer.reset(data, leftover);
            }

            SparseArray readersMap;

            // Fills until a whole packet is buffered, with each input.read appending after limit.
            while (true) {
                int available = buffer.bytesLeft();
                readersMap = this.pidToReader;
                if (available >= 188) {
                    break;
                }

                int offset = buffer.limit;
                int readCount = input.read(data, offset, 9400 - offset);

                // At end of input, PES readers in state 3 with payload size -1 get a final consume
                // with flag 1 and an empty buffer. In mode 2, a reader that cannot flush or wraps
                // a VideoStreamReader is skipped. Returning -1 then reports end of input.
                if (readCount == -1) {
                    int i = 0;
                    while (i < readersMap.size()) {
                        ResultCallback4 reader = (ResultCallback4) readersMap.valueAt(i);
                        if (reader instanceof PesPacketReader) {
                            PesPacketReader psi = (PesPacketReader) reader;

                            boolean canFinish = !(hlsMode && !psi.canFlush());
                            boolean skip = psi.state == 3 &&
                                           psi.payloadSize == -1 &&
                                           (!hlsMode || !(psi.reader instanceof VideoStreamReader)) &&
                                           canFinish;

                            if (skip) {
                                psi.consume(1, new ParsableByteArray());
                            }
                        }
                        i++;
                    }
                    return -1;
                }

                buffer.setLimit(offset + readCount);
            }

            int base = buffer.position;
            int end = buffer.limit;
            byte[] parseData = buffer.data;

            // 71 (0x47) is the transport stream sync byte
            int pos = base;
            while (pos < end && parseData[pos] != 71) {
                pos++;
            }

            buffer.setPosition(pos);
            int next = pos + 188;

            // With no full packet after the sync byte, the skipped bytes are added up, and in mode
            // 2 more than 376 of them, two packets' worth, aborts with a malformed-container
            // error.
            if (next > end) {
                int bytesScanned = pos - base;
                this.bytesSkipped += bytesScanned;

                if (this.mode == 2 && this.bytesSkipped > 376) {
                    throw MalformedDataException.ofMalformedContainer(null, "Cannot find sync byte. Most likely not a Transport Stream.");
                }
            } else {
                this.bytesSkipped = 0;
            }

            end = buffer.limit;
            // Returns 0 so the next call reads more data; position already sits on the sync byte,
            // so the skipped bytes are not scanned again.
            if (next > end) {
                return 0;
            }

            // Four header bytes including the sync byte; the 0x800000 bit is the transport error
            // indicator, so flagged packets are dropped whole.
            int header = buffer.readInt();
            if ((8388608 & header) != 0) {
                buffer.setPosition(next);
                return 0;
            }

            // Per the standard, 0x400000 is payload unit start, bits 8 to 20 hold the 13-bit PID,
            // 0x20 means an adaptation field follows and 0x10 means a payload is present; packets
            // without a payload or with an unregistered PID are skipped.
            boolean payloadStart = (4194304 & header) != 0;
            int pid = (header & 2096896) >> 8;
            boolean hasAdapt = (header &   32) != 0;
            ResultCallback4 reader = ((header &   16) != 0) ? (ResultCallback4) readersMap.get(pid) : null;

            if (reader == null) {
                buffer.setPosition(next);
                return 0;
            }

            if (this.mode != 2) {
                // The first packet of a PID defaults prev to counter - 1, so it passes. A repeat
                // of the previous counter is a duplicate and is dropped, and any other jump resets
                // the reader; for example, prev 15 then counter 0 is in order since (15 + 1) & 15
                // is 0.
                int counter = header & 15;
                SparseIntArray counters = this.continuityCounters;
                int prev = counters.get(pid, counter - 1);
                counters.put(pid, counter);

                if (prev == counter) {
                    buffer.setPosition(next);
                    return 0;
                }

                if (counter != ((prev + 1) & 15)) {
                    reader.seek();
                }
            }

            int adaptFlags = 0;
            // The length byte comes first, then a flag byte whose 0x40 bit, the random access
            // indicator, becomes consume flag 2; the rest is skipped, hence adaptLen - 1.
            if (hasAdapt) {
                int adaptLen = buffer.readUnsignedByte();
                if ((buffer.readUnsignedByte() & 64) != 0) {
                    adaptFlags = 2;
                }
                buffer.skipBytes(adaptLen - 1);
            }

            boolean wasSeekPending = this.seekPending;
            // Payload goes to the reader in mode 2, while seekPending is set, or when
            // payloadStartedPids has no entry for the PID. The limit is cut to this packet's end
            // so the reader cannot run into the next packet, then restored.
            boolean allow = hlsMode || wasSeekPending || !this.payloadStartedPids.get(pid, false);
            if (allow) {
                buffer.setLimit(next);
                reader.consume(adaptFlags | (payloadStart ? 1 : 0), buffer);
                buffer.setLimit(end);
            }

            // A reader that turns seekPending on during consume schedules a rewind at the next
            // read, but only outside mode 2 and with a known length.
            if (this.mode != 2 && !wasSeekPending && this.seekPending && length != -1L) {
                this.resyncPending = true;
            }

            buffer.setPosition(next);
            return 0;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        byte[] data = this.packetBuffer.data;
        DefaultExtractorInput input = (DefaultExtractorInput) extractorInput;
        // Peeks five packets, 940 bytes, into packetBuffer's array without consuming them.
        input.peekFully(data, 0, 940, false);
        int start = 0;
        // Looks for a start offset where five consecutive packets begin with the sync byte
        outer:
        while (start < 188) {
            // For example, start 3 passes when bytes 3, 191, 379, 567 and 755 are all 71; the
            // input then skips 3 bytes so reads begin on a packet boundary.
            for (int packet = 0; packet < 5; packet++) {
                if (data[packet * 188 + start] != 71) {
                    start++;
                    continue outer;
                }
            }
            input.skipFully(start, false);
            return true;
        }
        // None of the 188 start offsets lined up five sync bytes.
        return false;
    }

    @Override
    public final void seek(long position, long timeUs) {
        SparseArray readersNew = this.pidToReader;
        List playbackTimeline = this.payloadReaders;

        // Guava's checkState throws IllegalStateException, so seeking is refused in mode 2.
        Preconditions.checkState(this.mode != 2);

        int timelineSize = playbackTimeline.size();
        int i = 0;

        while (i < timelineSize) {
            PlaybackClock timeline = (PlaybackClock) playbackTimeline.get(i);
            long firstTimestampUs;

            synchronized (timeline) {
                // firstSampleTimestampUs is read under the clock's own lock.
                firstTimestampUs = timeline.firstSampleTimestampUs;
            }

            // A clock is reset when its offset is not set yet, or when its first sample time is
            // set, nonzero and differs from timeUs.
            boolean needsReset = timeline.getOffsetUs() == -9223372036854775807L;

            if (!needsReset) {
                needsReset = firstTimestampUs != -9223372036854775807L && firstTimestampUs != 0L && firstTimestampUs != timeUs;
            }

            if (needsReset) {
                timeline.reset(timeUs);
            }

            i += 1;
        }

        // A nonzero target time is passed to the seeker, if one has been built.
        if (timeUs != 0L) {
            PacketSeeker seeker = this.seeker;

            if (seeker != null) {
                seeker.setSeekTargetUs(timeUs);
            }
        }

        // Dropped bytes and counters make the next read start fresh at the new position, and every
        // PID reader gets seek as well.
        this.packetBuffer.reset(0);
        this.continuityCounters.clear();
        int i_1 = 0;

        while (i_1 < readersNew.size()) {
            ((ResultCallback4) readersNew.valueAt(i_1)).seek();
            ++i_1;
        }

        this.bytesSkipped = 0;
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        // When bit 0 of flags is clear, the output is wrapped in a WaitQueue with formatTag before
        // it is stored; until init runs, output stays ExtractorOutput.NO_OP.
        if ((this.flags & 1) == 0) {
            extractorOutput = new WaitQueue(extractorOutput, this.formatTag);
        }

        this.output = extractorOutput;
    }

    @Override
    public final void release() {
    }
}
