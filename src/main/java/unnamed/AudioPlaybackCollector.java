package unnamed;

import com.solvirel.controller.audioplayer.AudioPlaybackService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AudioPlaybackCollector implements Emitter {
    public final int variant;
    public final AudioPlaybackService service;

    public AudioPlaybackCollector(AudioPlaybackService service, int variant) {
        this.variant = variant;
        this.service = service;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                boolean zBooleanValue = (Boolean) obj;
                AudioTrackSelector trackSelector = this.service.trackSelector;
                Unit result;
                if (trackSelector == null) {
                    result = Unit.a;
                } else {
                    if (zBooleanValue) {
                        Logger.logInfoWithTag("AudioPlaybackService", "Network is metered \u2014 forcing lowest bitrate");
                        TrackParameters parameters = trackSelector.getParameters();
                        TrackParametersBuilder builder = new TrackParametersBuilder(parameters);
                        builder.forceLowestBitrate = true;
                        trackSelector.setParameters(new TrackParameters(builder));
                    } else {
                        Logger.logInfoWithTag("AudioPlaybackService", "Network is unmetered or offline \u2014 enabling adaptive bitrate");
                        TrackParameters parameters2 = trackSelector.getParameters();
                        TrackParametersBuilder builder2 = new TrackParametersBuilder(parameters2);
                        builder2.forceLowestBitrate = false;
                        trackSelector.setParameters(new TrackParameters(builder2));
                    }
                    result = Unit.a;
                }
                return result;
            }
            default: {
                Logger.logInfoWithTag("AudioPlaybackService", "Skip distance changed to " + ((Number) obj).intValue() + "ms, updating Android Auto buttons");
                AudioPlaybackService audioPlaybackService = this.service;
                MediaSessionWrapper mediaSession = audioPlaybackService.mediaSession;
                if (mediaSession != null) {
                    mediaSession.setMediaButtonPreferences(audioPlaybackService.getMediaButtonPreferences());
                }
                return Unit.a;
            }
        }
    }
}
