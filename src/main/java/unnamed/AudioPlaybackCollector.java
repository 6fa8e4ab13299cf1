/*
 * Collects values from a Kotlin flow on behalf of an AudioPlaybackService, and the constructor's
 * variant picks how each value is handled. Variant 0 treats each value as a Boolean "metered
 * network" flag and turns the service's track selector between forced lowest bitrate and adaptive
 * selection. Every other variant treats the value as a skip distance in milliseconds and pushes
 * fresh media button preferences to the service's media session. Both paths return Unit and do
 * nothing further when the selector or session is null.
 */
package unnamed;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.session.MediaSession;
import com.solvirel.controller.audioplayer.AudioPlaybackService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AudioPlaybackCollector implements Emitter, FlowCollector<Object> {
    public final int variant;
    public final AudioPlaybackService service;

    public AudioPlaybackCollector(AudioPlaybackService service, int variant) {
        this.variant = variant;
        this.service = service;
    }

    /**
     * The cast matches the variant: variant 0 needs a Boolean and the others need a Number, so a
     * value of the wrong type throws ClassCastException here. Returning Unit straight away means
     * the collector never suspends.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                boolean isMetered = (Boolean) value;
                DefaultTrackSelector trackSelector = this.service.trackSelector;
                Unit result;
                // With no track selector yet, the metered flag is dropped and nothing is applied
                // later for it.
                if (trackSelector == null) {
                    result = Unit.INSTANCE;
                } else {
                    if (isMetered) {
                        Logger.logInfoWithTag("AudioPlaybackService", "Network is metered \u2014 forcing lowest bitrate");
                        // The parameters are rebuilt from the current ones, so only the
                        // force-lowest-bitrate setting changes and all other track selection
                        // settings stay as they were.
                        DefaultTrackSelector.Parameters.Builder builder = trackSelector.getParameters().buildUpon();
                        builder.setForceLowestBitrate(true);
                        trackSelector.setParameters(builder.build());
                    } else {
                        Logger.logInfoWithTag("AudioPlaybackService", "Network is unmetered or offline \u2014 enabling adaptive bitrate");
                        DefaultTrackSelector.Parameters.Builder builder2 = trackSelector.getParameters().buildUpon();
                        builder2.setForceLowestBitrate(false);
                        trackSelector.setParameters(builder2.build());
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default: {
                Logger.logInfoWithTag("AudioPlaybackService", "Skip distance changed to " + ((Number) value).intValue() + "ms, updating Android Auto buttons");
                AudioPlaybackService audioPlaybackService = this.service;
                MediaSession mediaSession = audioPlaybackService.mediaSession;
                // Recomputing the button preferences lets any button that depends on the skip
                // distance pick up the new value.
                if (mediaSession != null) {
                    mediaSession.setMediaButtonPreferences(audioPlaybackService.getMediaButtonPreferences());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
