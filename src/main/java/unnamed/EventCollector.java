/*
 * Collector attached to an audio player, with kind choosing the handler. Kind 0 forwards a
 * playback signal to the player's state listener when one is set. Any other kind takes audiobook
 * token info and looks up the playable registered under its document id. Only when that playable's
 * request is a DRM document request does it build a copy carrying the fresh URL, token, expiry,
 * license server and headers. It records that copy with the player, then runs a task in the
 * player's main context with the new playlist URL.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public final class EventCollector implements ValueEmitter {
    public final int kind;
    public final AudioPlayerImpl player;

    public EventCollector(AudioPlayerImpl audioPlayerImpl, int n) {
        this.kind = n;
        this.player = audioPlayerImpl;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Map map;
        switch(this.kind) {
            case 0:
                ((Boolean)obj).booleanValue();
                Function2 function2 = this.player.stateListener;
                if(function2 != null) {
                    obj = function2.invoke(PlaybackSignal.INSTANCE, continuation);
                    // When the listener suspends, the marker is returned so the collector resumes
                    // later.
                    if(obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return obj;
                    }
                }
                return Unit.INSTANCE;
            default:
                AudiobookTokenInfo audioTokenResult = (AudiobookTokenInfo)obj;
                LinkedHashMap<Integer, AudioPlayable> linkedHashMap = this.player.playablesById;
                Integer num = new Integer(audioTokenResult.docId);
                AudioPlayable audioPlayable = (AudioPlayable)linkedHashMap.get(num);
                ConfigStore audioRequest = null;
                if(audioPlayable != null) {
                    audioRequest = audioPlayable.audioRequest;
                }
                DrmDocRequest drmDocumentRequest = null;
                if(audioRequest instanceof DrmDocRequest) {
                    drmDocumentRequest = (DrmDocRequest)audioRequest;
                }
                // No playable for the id, or a request of another type, means nothing is updated
                // and Unit is returned.
                if(drmDocumentRequest != null) {
                    String merchantMetadata = audioTokenResult.merchantMetadata;
                    if(merchantMetadata != null) {
                        // Merchant metadata is sent as the x-dt-custom-data header map. Without
                        // metadata, or if that map comes back null, the request's existing headers
                        // are kept.
                        map = com.appsflyer.internal.i.c("x-dt-custom-data", merchantMetadata);
                        if(map == null) {
                            map = drmDocumentRequest.headers;
                        }
                    }
                    else {
                        map = drmDocumentRequest.headers;
                    }
                    String playbackUrl = audioTokenResult.playbackUrl;
                    String token = audioTokenResult.token;
                    // Seconds become milliseconds in long arithmetic; for example, 3600 becomes
                    // 3600000.
                    long headerTokenExpireTimeMs = audioTokenResult.headerTokenExpireTimeSec * 1000L;
                    String licenseServerUrl = audioTokenResult.licenseServerUrl;
                    if(licenseServerUrl == null) {
                        // A missing license server URL keeps the one already on the request.
                        licenseServerUrl = drmDocumentRequest.licenseServerUrl;
                    }
                    DrmDocRequest drmDocumentRequestWithNewHeaders = drmDocumentRequest.copy(drmDocumentRequest.getDocId(), playbackUrl, drmDocumentRequest.playlistExpireTimeMs, token, headerTokenExpireTimeMs, licenseServerUrl, map);
                    AudioPlayerImpl audioPlayerImpl = this.player;
                    audioPlayerImpl.updateDownloadState(drmDocumentRequestWithNewHeaders);
                    // Suspension inside the main-context task is passed back to the caller.
                    if(CoroutineLauncher.withContext(this.player.mainContext, new CoroutineTaskLambda(audioTokenResult.docId, this.player, null, drmDocumentRequestWithNewHeaders.getPlaylistUrl()), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
