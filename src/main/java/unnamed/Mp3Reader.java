/*
 * Splits an MPEG audio byte stream into frames with three states: scan for a sync pair, collect a
 * four-byte header, then pass the frame body to output. The first valid header also publishes a
 * track format and fixes the frame duration. Each finished frame is emitted as one sample at
 * timeUs, which then advances by that duration. init must run before consume, and packetStarted
 * must supply a time before the first frame finishes.
 */
package unnamed;

public final class Mp3Reader implements ElementaryStreamReader2 {
    public m0h output;
    public String formatId;
    public int bytesRead;
    public boolean hasOutputFormat;
    public boolean lastByteWasFF;
    public long frameDurationUs;
    public int frameSize;
    // 0: searching for sync, 1: reading header, 2: reading frame body
    public int state = 0;
    public final kic headerScratch = new kic(4);
    public final MpegFrameHeader header;
    public long timeUs;
    public final String language;
    public final int roleFlags;
    public final String containerMimeType;

    public Mp3Reader(String str, int i, String str2) {
        // Slot 0 holds -1, that is 0xFF, the first sync byte, so the scan stores only the second
        // byte and starts bytesRead at 2.
        headerScratch.a[0] = -1;
        this.header = new MpegFrameHeader();
        // This value marks timeUs as unset; finishing a frame while it holds fails the check
        // below.
        this.timeUs = -9223372036854775807L;
        this.language = str;
        this.roleFlags = i;
        this.containerMimeType = str2;
    }

    @Override
    public final void consume(kic data) {
        // Throws NullPointerException if init has not set output.
        output.getClass();
        outer:
        while (data.a() > 0) {
            int state = this.state;
            kic headerScratch = this.headerScratch;
            boolean timeSet = true;
            if (state != 0) {
                if (state != 1) {
                    if (state == 2) {
                        int min = Math.min(data.a(), this.frameSize - this.bytesRead);
                        output.e(min, data);
                        // Counting continues from 4 after the header, so a frame finishes after
                        // frameSize - 4 body bytes, and the sample spans frameSize bytes including
                        // the header.
                        if ((this.bytesRead += min) < this.frameSize) {
                            continue;
                        }
                        if (timeUs == -9223372036854775807L) {
                            timeSet = false;
                        }
                        StateChecks.check(timeSet);
                        output.a(timeUs, 1, this.frameSize, 0, null);
                        // Example: at 26122 us per frame, timeUs goes 0, 26122, 52244.
                        timeUs += frameDurationUs;
                        this.bytesRead = 0;
                        this.state = 0;
                        continue;
                    }
                    Failures.illegalState();
                    return;
                }
                int min = Math.min(data.a(), 4 - this.bytesRead);
                byte[] scratchData = headerScratch.a;
                data.k(this.bytesRead, scratchData, min);
                if ((this.bytesRead += min) < 4) {
                    continue;
                }
                headerScratch.N(0);
                int headerData = headerScratch.m();
                MpegFrameHeader header = this.header;
                // On an invalid header, scanning resumes after these bytes; they are not rescanned
                // for a sync.
                if (!header.setFromHeader(headerData)) {
                    this.bytesRead = 0;
                    this.state = 0;
                    continue;
                }
                this.frameSize = header.frameSize;
                // Only the first valid header sets the format and duration; later headers change
                // frameSize only.
                if (!hasOutputFormat) {
                    // Example: 1152 samples at 44100 Hz give 1152000000 / 44100 = 26122 us, with
                    // the fraction dropped.
                    frameDurationUs = header.samplesPerFrame * 1000000L / header.sampleRate;
                    TrackFormatBuilder builder = new TrackFormatBuilder();
                    builder.id = formatId;
                    builder.containerMimeType = MimeTypeUtil.normalize(containerMimeType);
                    builder.sampleMimeType = MimeTypeUtil.normalize((String) header.mimeType);
                    builder.maxInputSize = 4096;
                    builder.channelCount = header.channels;
                    builder.sampleRate = header.sampleRate;
                    builder.language = this.language;
                    builder.roleFlags = roleFlags;
                    TrackFormat format = new TrackFormat(builder);
                    output.g(format);
                    hasOutputFormat = true;
                }
                headerScratch.N(0);
                output.e(4, headerScratch);
                this.state = 2;
                continue;
            }
            byte[] bytes = data.a;
            int position = data.b;
            int limit = data.c;
            for (; position < limit; position++) {
                byte current = bytes[position];
                boolean isFF = (current & 0xff) == 255;
                // A sync is 0xFF followed by a byte whose top three bits are set: 0xFB matches and
                // 0xDB does not. lastByteWasFF survives across calls, so a pair split between
                // buffers is still found.
                boolean found = lastByteWasFF && (current & 0xe0) == 224;
                lastByteWasFF = isFF;
                if (found) {
                    data.N(position + 1);
                    lastByteWasFF = false;
                    headerScratch.a[1] = bytes[position];
                    this.bytesRead = 2;
                    this.state = 1;
                    continue outer;
                }
            }
            data.N(limit);
        }
    }

    @Override
    public final void reset() {
        // Back to scanning with no time, so packetStarted must run again before the next frame
        // finishes.
        this.state = 0;
        this.bytesRead = 0;
        this.lastByteWasFF = false;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void init(bi7 extractorOutput, MessagingLauncher status) {
        status.generateNewId2();
        status.ensureIdGenerated();
        this.formatId = (String) status.currentIdString;
        status.ensureIdGenerated();
        this.output = extractorOutput.v(status.currentId, 1);
    }

    @Override
    public final void packetEnded(boolean z) {
    }

    @Override
    public final void packetStarted(int i, long j) {
        this.timeUs = j;
    }
}
