package com.solvirel.app;

import static com.solvirel.app.AppSteps.click;
import static com.solvirel.app.AppSteps.find;
import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.hostThePlaybackService;
import static com.solvirel.app.AppSteps.player;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.media3.session.MediaController;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.audio.player.screen.SleepTimerFragment;
import com.solvirel.standin.backend.BackendStandIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.AppContainer;
import unnamed.AudioPlayerController;

/**
 * The audio player's sleep timer button opens the sleep timer sheet; a timer chosen there (5 minutes)
 * starts on the player, the sheet closes back to the player, which shows a timer running; when the 5 minutes run
 * out, playback pauses on the playback service's player and the player shows no timer again; "Off" chosen while a
 * timer runs ends it, and playback goes on past its time; "end of chapter" pauses the player when the chapter
 * playing ends.
 */
@RunWith(AppHostRunner.class)
public class ASleepTimerPausesThePlayerWhenItRunsOutTest {

    @Test
    public void fiveMinutesChosenOnTheSleepTimerSheetPauseThePlayerWhenTheyRunOut() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            BookPageActivity page = theAudiobookPlayingInThePlayer(backend);
            MediaController media3 = media3();
            String noTimer = page.getString(R.string.sleep_timer_content_description_no_timer);

            chooseOnTheSleepTimerSheet(page, noTimer, page.getString(R.string.minutes, 5L));
            // Back on the player, with a timer running; playback goes on.
            framesUntil(() -> player(page) != null && find(player(page).getView(), noTimer, true) == null);
            assertTrue(media3.getPlayWhenReady());

            // Four minutes on, the timer still runs and the title plays; a minute later it ran out: paused, no timer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
            assertTrue(media3.getPlayWhenReady());
            assertNull(find(player(page).getView(), noTimer, true));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1));
            framesUntil(() -> find(player(page).getView(), noTimer, true) != null);
            assertFalse(media3.getPlayWhenReady());
        }
    }

    @Test
    public void offOnTheSleepTimerSheetEndsTheRunningTimerAndPlaybackGoesOn() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            BookPageActivity page = theAudiobookPlayingInThePlayer(backend);
            MediaController media3 = media3();
            String noTimer = page.getString(R.string.sleep_timer_content_description_no_timer);
            String withTimer = page.getString(R.string.sleep_timer_content_description_with_timer);
            chooseOnTheSleepTimerSheet(page, noTimer, page.getString(R.string.minutes, 5L));
            framesUntil(() -> player(page) != null && find(player(page).getView(), withTimer, true) != null);

            chooseOnTheSleepTimerSheet(page, withTimer, "Off");
            framesUntil(() -> player(page) != null && find(player(page).getView(), noTimer, true) != null);

            // Past the five minutes the title still plays.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(1));
            assertTrue(media3.getPlayWhenReady());
            assertNull(find(player(page).getView(), withTimer, true));
        }
    }

    @Test
    public void endOfChapterOnTheSleepTimerSheetPausesThePlayerWhenTheChapterEnds() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            BookPageActivity page = theAudiobookPlayingInThePlayer(backend);
            MediaController media3 = media3();
            String noTimer = page.getString(R.string.sleep_timer_content_description_no_timer);
            chooseOnTheSleepTimerSheet(page, noTimer, "EndOfChapter");
            framesUntil(() -> player(page) != null && find(player(page).getView(), noTimer, true) == null);

            // The title's one chapter (a second) ends: the player pauses (a title that just ends keeps playWhenReady).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            framesUntil(() -> find(player(page).getView(), noTimer, true) != null);
            assertFalse(media3.getPlayWhenReady());
        }
    }

    /** A subscriber's audiobook from its link: "Listen now", and the player plays it (its control offers pause). */
    private static BookPageActivity theAudiobookPlayingInThePlayer(BackendStandIn backend) throws Exception {
        AppSteps.aSubscriberOpensTheAudiobooksLink(backend);
        BookPageActivity page = AppSteps.theAudiobooksPage();
        ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();
        framesUntil(() -> player(page) != null && find(player(page).getView(), page.getString(R.string.audio_notification_pause_action), true) != null);
        return page;
    }

    /** Taps the player's sleep timer button (shown by its description) and, on the sheet, the timer's row. */
    private static void chooseOnTheSleepTimerSheet(BookPageActivity page, String button, String timer) throws InterruptedException {
        click(find(player(page).getView(), button, true));
        framesUntil(() -> shown(page) instanceof SleepTimerFragment && find(shown(page).getView(), timer, true) != null);
        click(find(shown(page).getView(), timer, true));
    }

    private static MediaController media3() {
        return ((AudioPlayerController) AppContainer.component.contentStore.get()).getAudioPlayer().player;
    }

    private static Fragment shown(BookPageActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }
}
