/*
 * Turns media button presses and audio-becoming-noisy broadcasts into AudioPlayer commands, each
 * tagged with "control_center" as the source.
 */
package com.solvirel.app.audiobooks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import unnamed.Logger;

public class MediaSessionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final AudioPlayer playbackController = AudioPlayer.getInstance();

        final String action = intent.getAction();
        Logger.info("MediaSessionReceiver", "action: " + action);
        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            final KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            Logger.info("MediaSessionReceiver", "key event: " + keyEvent);
            // Only the key release acts, so one press-and-release pair sends one command; key
            // codes not listed are ignored.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // Play, pause, play/pause and headset hook all toggle, so the result depends
                    // on the player's state rather than on the key.
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                        playbackController.togglePlayPause("control_center");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        playbackController.skipForward("control_center");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        playbackController.skipBackward("control_center");
                        break;
                }
            }
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            // Audio becoming noisy, such as headphones being unplugged, always pauses rather than
            // toggling, so this event never starts playback.
            playbackController.pause("control_center");
        }
    }

}
