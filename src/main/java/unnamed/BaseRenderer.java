/*
 * Base for a playback renderer of one track type. enable hands it a sample stream, formats and a
 * time offset. readSource then pulls samples and formats from that stream and shifts their
 * timestamps by streamOffsetUs, and resetAtPosition moves the read position and may skip stream
 * data. lastReadyPositionUs doubles as an end marker: Long.MIN_VALUE there makes
 * hasReadStreamToEnd true. Subclasses supply rendering, position reset, disabling, format support,
 * a name and ready/ended state, while the other hooks here do nothing by default.
 */
package unnamed;

import com.google.common.base.Preconditions;
import androidx.media3.common.Timeline;

public abstract class BaseRenderer
implements PlaybackRenderer {
    public final int trackType;
    public int index;
    public int state;
    public SampleStream sampleStream;
    public AudioTrackInfo[] streamFormats;
    public long streamOffsetUs;
    public long readingPositionUs;
    public long lastReadyPositionUs;
    public boolean streamIsFinal;
    public boolean isCreatingRendererException;
    public RendererConfig rendererCapabilities;
    public HandlerFactory renderTimeline;
    public Timeline timeline;
    public final TypedHolder formatHolder;
    public MediaPeriodId mediaPeriodId;
    public final Object lock;
    public SessionHandle drmSession;
    public FlagPair mediaClock;

    public BaseRenderer(int trackType) {
        this.lock = new Object();
        this.trackType = trackType;
        this.formatHolder = new TypedHolder(7);
        // Starts at Long.MIN_VALUE, so hasReadStreamToEnd reports true until enable stores a start
        // position.
        this.lastReadyPositionUs = Long.MIN_VALUE;
        this.timeline = Timeline.EMPTY;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws RenderException {
    }

    public final void enable(AudioTrackInfo[] formats, SampleStream stream, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId) {
        Preconditions.checkState(!this.streamIsFinal);
        this.sampleStream = stream;
        this.mediaPeriodId = mediaPeriodId;
        // Replaced only while it still holds Long.MIN_VALUE, so a position already raised by
        // earlier reads survives a later enable.
        if (this.lastReadyPositionUs == Long.MIN_VALUE) {
            this.lastReadyPositionUs = startPositionUs;
        }
        this.streamFormats = formats;
        this.streamOffsetUs = offsetUs;
        this.onStreamChanged(formats, startPositionUs, offsetUs, mediaPeriodId);
    }

    /**
     * Clears the final flag and sets both the reading position and the last ready position to l10.
     * When bl3 is false, the stream skips to l10 minus streamOffsetUs, and bl3 becomes true if
     * skipData returned nonzero. For example, l10 3000000 with offset 1000000 skips to 2000000.
     * The resulting flag goes to onPositionReset.
     */
    public final void resetAtPosition(long l10, boolean bl2, boolean bl3) throws RenderException {
        this.streamIsFinal = false;
        this.readingPositionUs = l10;
        this.lastReadyPositionUs = l10;
        if (!bl3) {
            SampleStream sampleStream = this.sampleStream;
            sampleStream.getClass();
            bl3 = sampleStream.skipData(l10 - this.streamOffsetUs) != 0 ? true : false;
        }
        this.onPositionReset(l10, bl2, bl3);
    }

    public void setPlaybackSpeed(float f10, float f11) throws RenderException {
    }

    public abstract void render(long l10, long l11) throws RenderException;

    public void release() {
    }

    public void onReleased() {
    }

    public long getDurationUs(long positionUs, long playbackPositionUs) {
        // Returns 1000000 only when state is 1 and the renderer is ready or ended, otherwise
        // 10000.
        if (this.state == 1 && (this.isEnded() || this.isReady())) {
            return 1000000L;
        }
        return 10000L;
    }

    public ChannelSource getMediaClock() {
        return null;
    }

    public final boolean hasReadStreamToEnd() {
        boolean bl2 = this.lastReadyPositionUs == Long.MIN_VALUE;
        return bl2;
    }

    /**
     * Builds a RenderException carrying this renderer's name, index and period. Format support
     * defaults to 4, and for a non-null format it becomes the low three bits of supportsFormat.
     * isCreatingRendererException blocks that lookup while one is already in progress, so a
     * supportsFormat that itself calls this method does not recurse. A RenderException thrown by
     * the lookup leaves the default.
     */
    public final RenderException createRendererException(Exception e10, AudioTrackInfo audioTrackInfo, boolean bl2, int n10) {
        int formatSupport = 4;
        if (audioTrackInfo != null && !this.isCreatingRendererException) {
            this.isCreatingRendererException = true;
            try {
                formatSupport = this.supportsFormat(audioTrackInfo) & 7;
            }
            catch (RenderException renderException) {
                // the format support keeps its default value
            }
            finally {
                this.isCreatingRendererException = false;
            }
        }
        String string2 = this.getName();
        int n11 = this.index;
        MediaPeriodId mediaPeriodId = this.mediaPeriodId;
        return new RenderException(1, e10, n10, string2, n11, audioTrackInfo, formatSupport, mediaPeriodId, bl2);
    }

    public final int readSource(TypedHolder holder, InputBuffer decoderInputBuffer, int readFlags) {
        SampleStream sampleStream = this.sampleStream;
        sampleStream.getClass();
        int n10 = sampleStream.readData(holder, decoderInputBuffer, readFlags);
        int n11 = -4;
        // A -4 result with flag 4 on the buffer sets lastReadyPositionUs to Long.MIN_VALUE and
        // returns -3, or -4 when streamIsFinal is set. Any other -4 buffer gets streamOffsetUs
        // added to its time and raises lastReadyPositionUs to it if larger. For example, time 2000
        // with offset 1000000 becomes 1002000.
        if (n10 == n11) {
            n11 = -3;
            if (decoderInputBuffer.hasFlag(4)) {
                this.lastReadyPositionUs = Long.MIN_VALUE;
                if (this.streamIsFinal) {
                    n11 = n10;
                }
                return n11;
            }
            long decoderInputBufferTimeUs = decoderInputBuffer.timeUs += this.streamOffsetUs;
            this.lastReadyPositionUs = Math.max(this.lastReadyPositionUs, decoderInputBufferTimeUs);
        } else if (n10 == -5) {
            AudioTrackInfo audioTrackInfo = (AudioTrackInfo) holder.secondary;
            audioTrackInfo.getClass();
            long subsampleOffsetUs = audioTrackInfo.subsampleOffsetUs;
            if (subsampleOffsetUs != Long.MAX_VALUE) {
                FormatBuilder formatBuilder = audioTrackInfo.buildUpon();
                formatBuilder.subsampleOffsetUs = subsampleOffsetUs + this.streamOffsetUs;
                holder.secondary = new AudioTrackInfo(formatBuilder);
            }
        }
        return n10;
    }

    public boolean shouldSkipSilentPunctuationSpeech(long positionUs) {
        return false;
    }

    public void onEnabled(boolean joining, boolean bl2) {
    }

    public abstract void onPositionReset(long l10, boolean bl2, boolean bl3) throws RenderException;

    public void onStarted() {
    }

    public void onStopped() {
    }

    public abstract void onDisabled();

    public void onReset() {
    }

    public void onStreamChanged(AudioTrackInfo[] audioTrackInfoArray, long l10, long l11, MediaPeriodId mediaPeriodId) {
    }

    public void onStreamEnded() {
    }

    public abstract int supportsFormat(AudioTrackInfo var1) throws RenderException;

    public abstract String getName();

    public abstract boolean isReady();

    public abstract boolean isEnded();

    public static int combineFlags(int n10, int n11, int n12, int n13) {
        // Bit 0x80 is always set along with the four given values.
        return n10 | n11 | n12 | 0x80 | n13;
    }

    public static boolean isFormatSupported(int n10, boolean bl2) {
        // Only the low three bits count: 4 always passes, and 3 passes only when bl2 is true. For
        // example, 0x0C masks to 4 and passes.
        n10 &= 7;
        return n10 == 4 || bl2 && n10 == 3;
    }

    public int getDriveMode() {
        return 0;
    }
}
