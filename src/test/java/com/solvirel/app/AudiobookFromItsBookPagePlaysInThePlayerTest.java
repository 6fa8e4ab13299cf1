package com.solvirel.app;

import static com.solvirel.app.AppSteps.click;
import static com.solvirel.app.AppSteps.find;
import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.hostThePlaybackService;
import static com.solvirel.app.AppSteps.player;
import static org.junit.Assert.assertFalse;

import android.widget.Button;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A subscriber opens an audiobook from its book page: "Listen now" opens the audio player on the title,
 * which the playback service's Media3 player takes (the stand-in streams it); the screen's play and pause reach that
 * player, and its state comes back to the control.
 */
@RunWith(AppHostRunner.class)
public class AudiobookFromItsBookPagePlaysInThePlayerTest {

    private static final String TITLE = "The Lighthouse Keeper's Almanac";

    @Test
    public void listenNowOnAnAudiobooksPageOpensThePlayerWhosePlayAndPauseReachThePlaybackService() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            AppSteps.aSubscriberOpensTheAudiobooksLink(backend);
            BookPageActivity page = AppSteps.theAudiobooksPage();
            ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();

            framesUntil(() -> player(page) != null && find(player(page).getView(), TITLE, false) != null);
            String play = page.getString(R.string.audio_notification_play_action);
            String pause = page.getString(R.string.audio_notification_pause_action);
            // "Listen now" plays the title once the player has it: the control offers pause.
            framesUntil(() -> find(player(page).getView(), pause, true) != null);

            click(find(player(page).getView(), pause, true));
            framesUntil(() -> find(player(page).getView(), play, true) != null);

            click(find(player(page).getView(), play, true));
            framesUntil(() -> find(player(page).getView(), pause, true) != null);
        }
    }

    @Test
    public void thePlayersBackButtonReturnsToTheBookPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            AppSteps.aSubscriberOpensTheAudiobooksLink(backend);
            BookPageActivity page = AppSteps.theAudiobooksPage();
            ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();
            framesUntil(() -> player(page) != null && find(player(page).getView(), TITLE, false) != null);

            click(find(player(page).getView(), page.getString(R.string.back), true));
            framesUntil(() -> page.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof BookPageFragment);
            assertFalse(page.isFinishing());
        }
    }
}
