/*
 * Coroutine body that logs a connection-timing analytics event for one audio document and then
 * loads that document into the media controller. The create method copies every captured value
 * (timings, flags, stream key count, DRM holder and media-item holder) into a new instance, and
 * invokeSuspend reads them once without suspending. It first sends a map of these values to the
 * analytics logger under "AUDIO_CONNECTION_TIME". Then, if the player has a controller, it sets
 * the items, the speed and play-when-ready, prepares, seeks to the start position and sends an
 * "ON_AUDIO_STARTED" custom command. It returns that controller, or null when there is none.
 */
package unnamed;

import kotlin.collections.MapsKt;

import kotlinx.coroutines.CoroutineScope;

import android.os.Bundle;
import androidx.media3.common.MediaItem;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionCommand;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class AudioStartTracker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioPlayerImpl this$0;
    public final AudioPlayable $mediaInfo;
    public final String $docType;
    public final boolean $isPreloaded;
    public final long $drmFetchDurationMs;
    public final long $drmHeaderFetchDurationMs;
    public final long $optimizedDurationMs;
    public final long $clippingConfigDurationMs;
    public final boolean $isDownloaded;
    public final Integer $streamKeyCount;
    /**
     * Both holders are read through their value field only when invokeSuspend runs, so the DRM
     * result and media items used are whatever the holders contain at that moment, not at
     * construction.
     */
    public final ValueHolder4 $drmState;
    public final ValueHolder4 $mediaItems;

    public AudioStartTracker(AudioPlayerImpl audioPlayerImpl, AudioPlayable audioPlayable, String str, boolean z, long j, long j2, long j3, long j4, boolean z2, Integer num, ValueHolder4 dRMResultHolder, ValueHolder4 list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = audioPlayerImpl;
        this.$mediaInfo = audioPlayable;
        this.$docType = str;
        this.$isPreloaded = z;
        this.$drmFetchDurationMs = j;
        this.$drmHeaderFetchDurationMs = j2;
        this.$optimizedDurationMs = j3;
        this.$clippingConfigDurationMs = j4;
        this.$isDownloaded = z2;
        this.$streamKeyCount = num;
        this.$drmState = dRMResultHolder;
        this.$mediaItems = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create and runs it with Unit as the resume
        // value, so repeated invocations never share state.
        return ((AudioStartTracker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioStartTracker(this.this$0, this.$mediaInfo, this.$docType, this.$isPreloaded, this.$drmFetchDurationMs, this.$drmHeaderFetchDurationMs, this.$optimizedDurationMs, this.$clippingConfigDurationMs, this.$isDownloaded, this.$streamKeyCount, this.$drmState, this.$mediaItems, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        CoroutineSingletons suspendState3 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure result, before anything is
        // logged.
        ResultKt.throwOnFailure(obj);
        AnalyticsHolderType analyticsHolderType = this.this$0.analytics;
        AudioPlayable audioPlayable = this.$mediaInfo;
        Pair pair = new Pair("doc_id", new Integer(audioPlayable.docId));
        Pair pair2 = new Pair("doc_type", this.$docType);
        Pair pair3 = new Pair("", Boolean.valueOf(this.$isPreloaded));
        AudioSession session = audioPlayable.session;
        Pair pair4 = new Pair("doc_session", session.getUuid());
        Pair pair5 = new Pair("doc_title", audioPlayable.title);
        Pair pair6 = new Pair("reader_version", "");
        Pair pair7 = new Pair("playback_speed", new Float(audioPlayable.playbackSpeed));
        Pair pair8 = new Pair("drm_fetch_duration_ms", new Long(this.$drmFetchDurationMs));
        Pair pair9 = new Pair("drm_header_fetch_duration_ms", new Long(this.$drmHeaderFetchDurationMs));
        Pair pair10 = new Pair("optimized_duration_ms", new Long(this.$optimizedDurationMs));
        Pair pair11 = new Pair("clipping_config_duration_ms", new Long(this.$clippingConfigDurationMs));
        // is_downloaded is stored as the string "true" or "false", not as a Boolean like the other
        // flags.
        Pair pair12 = new Pair("is_downloaded", String.valueOf(this.$isDownloaded));
        Integer num = this.$streamKeyCount;
        // has_stream_keys is true only for a non-null count above zero: null or 0 give false, 3
        // gives true. stream_key_count keeps the raw value, which may be null.
        Pair pair13 = new Pair("has_stream_keys", Boolean.valueOf(num != null && num.intValue() > 0));
        Pair pair14 = new Pair("stream_key_count", num);
        DrmResult dRMResultHolder = (DrmResult) this.$drmState.value;
        CacheLookupResult cacheStatus;
        String cacheStatusName;
        String cacheStatusValue;
        // Falls back to "unknown" when there is no DRM result or it has no status. Otherwise the
        // enum name is lower-cased with Locale.ROOT, so a constant named ABC_DEF becomes "abc_def"
        // whatever the device locale.
        if (dRMResultHolder != null && (cacheStatus = dRMResultHolder.getStatus()) != null && (cacheStatusName = cacheStatus.name()) != null) {
            cacheStatusValue = cacheStatusName.toLowerCase(Locale.ROOT);
        } else {
            cacheStatusValue = "unknown";
        }
        Pair pair15 = new Pair("drm_cache_status", cacheStatusValue);
        DrmResult dRMResultHolder2 = (DrmResult) this.$drmState.value;
        FallbackStatus offlineStatus;
        String offlineStatusName;
        // Uses the same pattern for the fallback reason, defaulting to "not_applicable" when there
        // is no DRM result or no reason.
        if (dRMResultHolder2 != null && (offlineStatus = dRMResultHolder2.getFallbackReason()) != null && (offlineStatusName = offlineStatus.name()) != null) {
            str = offlineStatusName.toLowerCase(Locale.ROOT);
        } else {
            str = "not_applicable";
        }
        Map map = MapsKt.mapOf(pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, pair11, pair12, pair13, pair14, pair15, new Pair("drm_offline_status", str));
        // Logging happens before the controller check, so the event is sent even when no
        // controller exists.
        EventLogger.logEvent(((AnalyticsHolder) analyticsHolderType).logger, "AUDIO_CONNECTION_TIME", map, true, null, 24);
        AudioPlayerImpl audioPlayerImpl = this.this$0;
        MediaController sessionFactory = audioPlayerImpl.player;
        if (sessionFactory != null) {
            // This is an unchecked cast, so the holder must contain a List of MediaItem or
            // setMediaItems fails.
            List<MediaItem> mediaItems = (List<MediaItem>) this.$mediaItems.value;
            sessionFactory.setMediaItems(mediaItems);
            sessionFactory.setPlaybackSpeed(audioPlayable.playbackSpeed);
            // Play-when-ready is only ever set to true here. When the session flag is false, the
            // controller keeps whatever setting it already had.
            if (session.getShouldPlayWhenInitialized()) {
                sessionFactory.setPlayWhenReady(true);
            }
            // Prepare runs after the items and speed are set, and the seek follows prepare, so it
            // targets the newly set item list.
            sessionFactory.prepare();
            // The start position and chapter list are handed to
            // AudioPlayerImpl.seekToGlobalPosition, which seeks on this controller.
            AudioPlayerImpl.seekToGlobalPosition(this.this$0, sessionFactory, audioPlayable.startPosition, audioPlayable.chapters);
            Bundle bundleConstruct = Bundle.EMPTY;
            Bundle bundle = new Bundle();
            bundle.putInt("doc_id", audioPlayable.docId);
            // The doc id travels in the command's own bundle, and Bundle.EMPTY is passed as the
            // separate extras argument.
            sessionFactory.sendCustomCommand(new SessionCommand("ON_AUDIO_STARTED", bundle), bundleConstruct);
            return sessionFactory;
        }
        return null;
    }
}
