/*
 * Routes hardware media buttons and audio-becoming-noisy broadcasts to the shared AudioBookPlayer.
 * register() sets up delivery once per process in static fields: on Lollipop and later through a
 * MediaSession whose pending intent and callback both lead to handleIntent; on older versions
 * through AudioManager. unregister() undoes whichever path register() took. Buttons reach the
 * player whether they arrive as a broadcast through onReceive or through the session callback.
 */
package com.solvirel.app.audiobooks;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.SystemClock;
import android.view.KeyEvent;

import unnamed.Logger;
import com.solvirel.app.util.BuildVersionUtils;

public class RemoteControlReceiver extends BroadcastReceiver {

    private final static String TAG = "RemoteControlReceiver";

    /**
     * Shared by register() and unregister(); while it is non-null, register() will not build a
     * second session.
     */
    private static MediaSession mediaSession;

    /**
     * Set by register() on versions before Lollipop so that unregister() can undo the
     * AudioManager registration.
     */
    private static AudioManager legacyAudioManager;
    /**
     * Paired with legacyAudioManager and cleared together with it in unregister().
     */
    private static ComponentName legacyComponent;

    @Override
    public void onReceive(Context context, Intent intent) {
        handleIntent(intent);
    }

    /**
     * Every call into the player passes the same source label, "control_center", whatever the
     * input.
     */
    private static void handleIntent(Intent intent) {
        final String action = intent.getAction();

        Logger.debug(TAG, "action: " + action);

        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            Logger.debug(TAG, "key event: " + keyEvent);
            // Only key-up is acted on, so one press, which delivers both down and up, toggles or
            // skips once instead of twice.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        AudioBookPlayer.getInstance().togglePlayback("control_center");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        AudioBookPlayer.getInstance().next("control_center");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        AudioBookPlayer.getInstance().previous("control_center");
                        break;
                }
            }
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            AudioBookPlayer.getInstance().setPlaying(false, "control_center");
        }
    }

    /**
     * On Lollipop and later a second call while a session exists only logs a warning. On older
     * versions each call registers again and overwrites the stored manager and component.
     */
    public static void register(Context context) {
        final ComponentName component = new ComponentName(context, RemoteControlReceiver.class);

        if (BuildVersionUtils.isLollipopOrLater()) {
            Logger.debug(TAG, "registering media button receiver with new MediaSession");

            if (mediaSession == null) {
                mediaSession = new MediaSession(context, TAG);

                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(component);
                // The pending intent targets this receiver's component explicitly, so media button
                // broadcasts come back through onReceive.
                PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(context, 0, mediaButtonIntent, 0);
                mediaSession.setMediaButtonReceiver(mediaPendingIntent);

                mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);

                // The state always reports playing with speed 1 and no known position, and lists
                // the transport actions handleIntent can answer.
                PlaybackState playbackState = new PlaybackState.Builder()
                        .setActions(
                                PlaybackState.ACTION_PLAY |
                                        PlaybackState.ACTION_PAUSE |
                                        PlaybackState.ACTION_PLAY_PAUSE |
                                        PlaybackState.ACTION_PLAY_FROM_MEDIA_ID |
                                        PlaybackState.ACTION_SKIP_TO_NEXT |
                                        PlaybackState.ACTION_SKIP_TO_PREVIOUS)
                        .setState(PlaybackState.STATE_PLAYING, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1, SystemClock.elapsedRealtime())
                        .build();
                mediaSession.setPlaybackState(playbackState);

                mediaSession.setCallback(new MediaSession.Callback() {
                    @Override
                    public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                        handleIntent(mediaButtonIntent);
                        // Returning true marks the event as handled, so the session does not apply
                        // its default button handling.
                        return true;
                    }
                });
                // The session must be active before the system routes media buttons to it.
                mediaSession.setActive(true);
            } else {
                Logger.warn(TAG, "media button receiver already registered with MediaSession");
            }
        } else {
            Logger.debug(TAG, "registering media button with android.media.AudioManager");
            AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.registerMediaButtonEventReceiver(component);
            legacyAudioManager = audioManager;
            legacyComponent = component;
        }
    }

    /**
     * Setting the fields to null lets a later register() build a fresh session or registration. On
     * older versions a call without an earlier register() does nothing.
     */
    public static void unregister() {
        if (BuildVersionUtils.isLollipopOrLater()) {
            Logger.debug(TAG, "releasing media button receiver with MediaSession");

            if (mediaSession != null) {
                mediaSession.release();
                mediaSession = null;
            } else {
                Logger.warn(TAG, "attempting to release a null media session");
            }
        } else if (legacyAudioManager != null) {
            Logger.debug(TAG, "unregistering media button with android.media.AudioManager");
            legacyAudioManager.unregisterMediaButtonEventReceiver(legacyComponent);
            legacyAudioManager = null;
            legacyComponent = null;
        }
    }

}
