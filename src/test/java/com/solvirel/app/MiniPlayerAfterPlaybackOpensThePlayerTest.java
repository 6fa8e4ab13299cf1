/*
 * Starts audiobook playback from a book page opened over the main menu, then returns to the main
 * menu and drives its mini player. The main menu's controller is paused and stopped while the book
 * page is in front, and restarted, started and resumed once the page is finishing, as the
 * lifecycle runs when one screen covers another. The first test taps the mini player's title and
 * expects the player fragment inside the main menu. The second toggles pause and play and waits
 * for each button to swap. The backend and the hosted playback service both close when each test
 * ends.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.click;
import static com.solvirel.app.AppSteps.find;
import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.hostThePlaybackService;
import static com.solvirel.app.AppSteps.player;

import android.view.View;
import android.widget.Button;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.audio.player.AudioPlayerFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;

/**
 * Once an audiobook plays, the main menu's mini player shows its title, and a tap on it opens the
 * player screen again.
 */
@RunWith(AppHostRunner.class)
public class MiniPlayerAfterPlaybackOpensThePlayerTest {

    /**
     * The mini player and the player are found by this visible text, so the audiobook the backend
     * serves for the audiobooks link must carry this title.
     */
    private static final String TITLE = "The Lighthouse Keeper's Almanac";

    @Test
    public void backInTheMainMenuTheMiniPlayerShowsTheTitleAndOpensThePlayer() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            ActivityController<MainMenuActivity> menu = AppSteps.aSubscriberOpensTheAudiobooksLink(backend);
            BookPageActivity page = AppSteps.theAudiobooksPage();
            // Stopping the menu first leaves the book page as the foreground screen while the
            // audiobook is started.
            MainMenuActivity main = menu.pause().stop().get();
            ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();
            String pause = page.getString(R.string.audio_notification_pause_action);
            // The player's pause action appearing is the sign that playback has started.
            framesUntil(() -> player(page) != null && find(player(page).getView(), pause, true) != null);

            // Back from the player to the book page, and back from the book page to the main menu.
            click(find(player(page).getView(), page.getString(R.string.back), true));
            // Back is pressed again only once the book page fragment is back in main_content, so
            // the second press acts on the book page itself.
            framesUntil(() -> page.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof BookPageFragment);
            page.getOnBackPressedDispatcher().onBackPressed();
            framesUntil(page::isFinishing);
            // The menu resumes only after the book page is finishing, so the mini player is
            // rebuilt against playback that is already running.
            menu.restart().start().resume();

            View root = main.getWindow().getDecorView();
            framesUntil(() -> find(root, TITLE, true) != null);
            click(find(root, TITLE, true));
            // The player must be the main menu's shown fragment, have its view, and show the title
            // before the test ends.
            framesUntil(() -> AppSteps.shown(main) instanceof AudioPlayerFragment && AppSteps.shown(main).getView() != null
                    && find(AppSteps.shown(main).getView(), TITLE, false) != null);
        }
    }

    @Test
    public void theMiniPlayersPauseAndPlayReachThePlayback() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            ActivityController<MainMenuActivity> menu = AppSteps.aSubscriberOpensTheAudiobooksLink(backend);
            BookPageActivity page = AppSteps.theAudiobooksPage();
            MainMenuActivity main = menu.pause().stop().get();
            ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();
            framesUntil(() -> player(page) != null
                    && find(player(page).getView(), page.getString(R.string.audio_notification_pause_action), true) != null);
            // Here the book page is simply finished, with no back navigation.
            page.finish();
            menu.restart().start().resume();

            View root = main.getWindow().getDecorView();
            // These are the mini player's button descriptions, not the notification action text
            // used to detect playback above.
            String pause = main.getString(R.string.content_description_pause);
            String play = main.getString(R.string.content_description_play);
            // Each click must swap the button, from pause to play and back to pause, which shows
            // that both commands reached playback.
            framesUntil(() -> find(root, pause, true) != null);
            click(find(root, pause, true));
            framesUntil(() -> find(root, play, true) != null);
            click(find(root, play, true));
            framesUntil(() -> find(root, pause, true) != null);
        }
    }
}
