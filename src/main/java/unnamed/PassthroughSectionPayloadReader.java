/*
 * Feeds a metadata section from a buffer into one media track, timed by a shared PlaybackClock.
 * initialize must run first: it keeps the clock in owner, asks the ExtractorOutput for a track of
 * type 5 under a fresh id, and sends the current format held in target. Each updatePlaybackState
 * call then reads the clock under its lock and drops the section while timing is not known yet.
 * Otherwise it re-sends the format when the clock offset has changed, and writes the buffer's
 * remaining bytes as one sample.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.CoroutineScope;
import android.content.ContentValues;
import android.content.Context;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.ui.PlayerControlView;
import androidx.viewbinding.ViewBinding;
import com.datadog.android.trace.TracingHeaderType;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.encoders.EncodingException;
import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;
import component.TextView;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Twin of media3's PassthroughSectionPayloadReader (init, consume of a metadata section); nothing in the app calls it.
 * Moved word for word out of LibrarySyncHelper; a library twin that stays out of the build.
 */
public class PassthroughSectionPayloadReader {
    /**
     * The PlaybackClock from initialize; updatePlaybackState casts it back and locks on it.
     */
    private Object owner;
    /**
     * The TrackOutput from initialize; it receives formats, sample bytes and sample metadata.
     */
    private Object source;
    /**
     * The AudioTrackInfo last sent to the track; it is replaced when its subsampleOffsetUs no
     * longer matches the clock offset.
     */
    private Object target;

    public void initialize(PlaybackClock mediaClock, ExtractorOutput output, TrackIdAllocator trackIdAllocator) {
        this.owner = mediaClock;
        // A new id is generated before the allocator is checked and its trackId is read, so the
        // track is requested under that id.
        trackIdAllocator.generateNewId();
        trackIdAllocator.checkInitialized();
        source = output.track(trackIdAllocator.trackId, 5);
        ((TrackOutput)source).format((AudioTrackInfo) target);
    }

    public void updatePlaybackState(ParsableByteArray buffer) {
        ((PlaybackClock)owner).getClass();
        final String formattedTag = ObjectSerializer.DESCRIPTION;
        final PlaybackClock clock = (PlaybackClock) owner;
        final long timeUs;
        // The clock's monitor guards lastUnadjustedTimestampUs and timestampOffsetUs while they
        // are read.
        synchronized (clock) {
            final long lastUnadjustedTimestampUs = clock.lastUnadjustedTimestampUs;
            // For example, last 1000 and offset 500 give timeUs 1500; if last holds the sentinel,
            // the first sample timestamp is used instead.
            timeUs = lastUnadjustedTimestampUs != -9223372036854775807L
                    ? lastUnadjustedTimestampUs + clock.timestampOffsetUs
                    : clock.getFirstSampleTimestampUs();
        }
        final long framePresentationTimeUs;
        synchronized (((PlaybackClock)owner)) {
            framePresentationTimeUs = ((PlaybackClock)owner).timestampOffsetUs;
        }
        // Returning here writes nothing, and the buffer's bytes are left unread.
        if (timeUs == -9223372036854775807L || framePresentationTimeUs == -9223372036854775807L) {
            // We can't generate timing information yet, so skip the frame.
            return;
        }

        boolean formatChanged = framePresentationTimeUs != ((AudioTrackInfo)target).subsampleOffsetUs;
        if (formatChanged) {
            final FormatBuilder formatBuilder = ((AudioTrackInfo)target).buildUpon();
            formatBuilder.subsampleOffsetUs = framePresentationTimeUs;
            // Later samples carry the new offset; when the offset is unchanged, no format is
            // re-sent.
            target = new AudioTrackInfo(formatBuilder);
            ((TrackOutput)source).format((AudioTrackInfo) target);
        }
        // Every remaining byte forms one sample, with metadata flag 1, offset 0 and no encryption
        // data.
        final int sampleSize = buffer.bytesLeft();
        ((TrackOutput)source).sampleData(sampleSize, buffer);
        ((TrackOutput)source).sampleMetadata(timeUs, 1, sampleSize, 0, null);
    }
}
