/*
 * Both tests host the playback service, let a subscriber open the audiobooks link, open the
 * audiobooks page and tap its primary button to show the player. The Speed button reads as the
 * speed, a space and the speed word, so "1.0x" plus that suffix finds it. The first test picks
 * 1.5x on the speed sheet, then checks both the player's label and the MediaController's speed;
 * the second leaves the sheet with back and checks the speed is still 1.0. shown reads the
 * fragment in main_content, which the speed sheet takes over.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.click;
import static com.solvirel.app.AppSteps.find;
import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.hostThePlaybackService;
import static com.solvirel.app.AppSteps.player;
import static org.junit.Assert.assertEquals;

import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.media3.session.MediaController;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.audio.player.screen.AudioPlaybackSpeedFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.AppContainer;
import unnamed.AudioPlayerController;

/**
 * The audio player's Speed button opens the playback speed sheet; a speed chosen there goes to the
 * playback service's Media3 player, the sheet closes back to the player, and its Speed button shows the new speed;
 * the system back on the sheet closes it and leaves the speed as it was.
 */
@RunWith(AppHostRunner.class)
public class AChosenPlaybackSpeedReachesThePlayerTest {

    @Test
    public void aSpeedChosenOnTheSpeedSheetIsThePlayersSpeed() throws Exception {
        // Both resources are closed at the end of the try, in reverse order: the service first,
        // then the backend.
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            AppSteps.aSubscriberOpensTheAudiobooksLink(backend);
            BookPageActivity page = AppSteps.theAudiobooksPage();
            ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();
            // The space leads, so a speed text such as "1.0x" can be put in front of it.
            String speed = " " + page.getString(R.string.speed);
            // player(page) is null until the player shows, and the && keeps find from being called
            // on it then.
            framesUntil(() -> player(page) != null && find(player(page).getView(), "1.0x" + speed, true) != null);
            // The title plays (the control offers pause): the service's player is there.
            framesUntil(() -> find(player(page).getView(), page.getString(R.string.audio_notification_pause_action), true) != null);

            click(find(player(page).getView(), "1.0x" + speed, true));
            // The sheet counts as open only when it is the fragment in main_content and its 1.5x
            // choice can be found.
            framesUntil(() -> shown(page) instanceof AudioPlaybackSpeedFragment && find(shown(page).getView(), "1.5x", true) != null);
            click(find(shown(page).getView(), "1.5x", true));

            framesUntil(() -> player(page) != null && find(player(page).getView(), "1.5x" + speed, true) != null);
            // The label alone does not prove the player changed, so the speed is also read from
            // the MediaController reached through the app container's content store.
            MediaController media3 = ((AudioPlayerController) AppContainer.component.contentStore.get()).getAudioPlayer().player;
            framesUntil(() -> media3.getPlaybackParameters().speed == 1.5f);
        }
    }

    @Test
    public void backOnTheSpeedSheetClosesItAndLeavesTheSpeedAsItWas() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            AppSteps.aSubscriberOpensTheAudiobooksLink(backend);
            BookPageActivity page = AppSteps.theAudiobooksPage();
            ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();
            String speed = " " + page.getString(R.string.speed);
            framesUntil(() -> player(page) != null && find(player(page).getView(), "1.0x" + speed, true) != null);

            click(find(player(page).getView(), "1.0x" + speed, true));
            framesUntil(() -> shown(page) instanceof AudioPlaybackSpeedFragment && find(shown(page).getView(), "1.5x", true) != null);
            // Back goes through the activity's OnBackPressedDispatcher, the same path the system
            // back button takes.
            page.getOnBackPressedDispatcher().onBackPressed();

            framesUntil(() -> player(page) != null && find(player(page).getView(), "1.0x" + speed, true) != null);
            MediaController media3 = ((AudioPlayerController) AppContainer.component.contentStore.get()).getAudioPlayer().player;
            // A delta of 0 demands exactly 1.0.
            assertEquals(1.0f, media3.getPlaybackParameters().speed, 0f);
        }
    }

    /**
     * Null while nothing is in main_content.
     */
    private static Fragment shown(BookPageActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }
}
