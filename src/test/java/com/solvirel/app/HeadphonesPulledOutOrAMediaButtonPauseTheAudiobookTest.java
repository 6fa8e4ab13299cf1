package com.solvirel.app;

import static com.solvirel.app.AppSteps.find;
import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.player;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.media3.session.MediaController;
import androidx.media3.session.MediaSessionService;
import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.controller.audioplayer.AudioPlaybackService;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import unnamed.AppContainer;
import unnamed.AudioPlayerController;

/**
 * While the audiobook plays, the system's becoming-noisy broadcast (headphones pulled out) pauses it;
 * a play/pause media button (a headset's, as the system hands it to the playback service) pauses it, and a second
 * one plays it again.
 */
@RunWith(AppHostRunner.class)
public class HeadphonesPulledOutOrAMediaButtonPauseTheAudiobookTest {

    @Test
    public void theBecomingNoisyBroadcastPausesPlayback() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = AppSteps.hostThePlaybackService()) {
            BookPageActivity page = theAudiobookPlaying(backend);
            MediaController media3 = media3();

            ApplicationProvider.getApplicationContext().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            framesUntil(() -> !media3.getPlayWhenReady());
            // The player's control offers play again.
            framesUntil(() -> find(player(page).getView(), page.getString(R.string.audio_notification_play_action), true) != null);
        }
    }

    @Test
    public void aPlayPauseMediaButtonPausesPlaybackAndASecondPlaysItAgain() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ServiceController<AudioPlaybackService> service = Robolectric.buildService(AudioPlaybackService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlaybackService.class),
                service.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            BookPageActivity page = theAudiobookPlaying(backend);
            MediaController media3 = media3();

            pressPlayPause(service);
            framesUntil(() -> !media3.getPlayWhenReady());
            framesUntil(() -> find(player(page).getView(), page.getString(R.string.audio_notification_play_action), true) != null);
            pressPlayPause(service);
            framesUntil(media3::getPlayWhenReady);
            framesUntil(() -> find(player(page).getView(), page.getString(R.string.audio_notification_pause_action), true) != null);
        } finally {
            service.destroy();
        }
    }

    /** A subscriber's audiobook from its link: "Listen now", and the player plays it (its control offers pause). */
    private static BookPageActivity theAudiobookPlaying(BackendStandIn backend) throws Exception {
        AppSteps.aSubscriberOpensTheAudiobooksLink(backend);
        BookPageActivity page = AppSteps.theAudiobooksPage();
        ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();
        framesUntil(() -> player(page) != null && find(player(page).getView(), page.getString(R.string.audio_notification_pause_action), true) != null);
        assertTrue(media3().getPlayWhenReady());
        return page;
    }

    /** The playback service's player, as the app's audio player controls it. */
    private static MediaController media3() {
        return ((AudioPlayerController) AppContainer.component.contentStore.get()).getAudioPlayer().player;
    }

    /** The headset's play/pause key, pressed and let go, as the system starts the playback service with it. */
    private static void pressPlayPause(ServiceController<AudioPlaybackService> service) {
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .setComponent(new ComponentName(service.get(), AudioPlaybackService.class))
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
            service.withIntent(button).startCommand(0, 1);
        }
    }
}
