/*
 * Listens to a media session and its player and keeps the audio service's notification for that
 * session up to date. Each of these asks the service to update the notification with false: player
 * event batches that change playback state, play-when-ready, metadata or timeline, and the
 * disconnect, destroy and connect callbacks. A custom command for notification dismissal marks the
 * session's stored notification state as dismissed.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.Player;

import com.solvirel.controller.audioplayer.AudioPlaybackService;

public final class PlaybackSessionCallback2 implements EventListener3, ExoPlayerListener {

    public final ConsumerHost host;

    public final AudioPlaybackService audioPlaybackService;

    public final MediaSessionWrapper mediaSession;

    public PlaybackSessionCallback2(ConsumerHost host, AudioPlaybackService audioPlaybackService, MediaSessionWrapper mediaSession) {
        this.host = host;
        this.audioPlaybackService = audioPlaybackService;
        this.mediaSession = mediaSession;
    }

    @Override
    public final void onPlayerCommand(CacheKey3 cacheKey3) {
        // Only these four event types trigger an update; batches without any of them are ignored.
        if (cacheKey3.events.containsAny(new int[]{Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_MEDIA_METADATA_CHANGED, Player.EVENT_TIMELINE_CHANGED})) {
            this.audioPlaybackService.updateNotification(this.mediaSession, false);
        }
    }

    @Override
    public final void onDisconnected() {
        this.audioPlaybackService.updateNotification(this.mediaSession, false);
    }

    @Override
    public final PendingResult onCustomCommand(ConnectionState connectionState, SessionCommand sessionCommand, Bundle bundle) {
        // Any custom action other than dismissal is answered with -6 as it stands; dismissal is
        // answered with 0.
        int i = -6;
        if (sessionCommand.customAction.equals("androidx.media3.session.NOTIFICATION_DISMISSED_EVENT_KEY")) {
            MediaSessionWrapper mediaSession = this.mediaSession;
            NotificationState state = (NotificationState) this.host.notificationStates.get(mediaSession);
            // If the session has no stored state, nothing is marked, but the command still answers
            // 0.
            if (state != null) {
                state.dismissed = true;
            }

            i = 0;
        }
        return Responses.immediate(new SessionResult(i));
    }

    @Override
    public final void onDestroy() {
        this.audioPlaybackService.updateNotification(this.mediaSession, false);
    }

    @Override
    public final void onConnect(ConnectionState connectionState) {
        // On connect, the session is first unregistered if the service already holds it, and then
        // the notification is updated.
        if (this.audioPlaybackService.hasSession(this.mediaSession)) {
            this.audioPlaybackService.unregisterSession(this.mediaSession);
        }
        this.audioPlaybackService.updateNotification(this.mediaSession, false);
    }
}
