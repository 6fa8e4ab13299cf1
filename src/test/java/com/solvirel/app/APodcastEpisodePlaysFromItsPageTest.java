package com.solvirel.app;

import static com.solvirel.app.AppSteps.find;
import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.hostThePlaybackService;
import static com.solvirel.app.AppSteps.player;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;


/**
 * A podcast episode (a free title the stand-in streams as plain audio, no DRM) plays from its page: its link
 * opens the page, "Listen now" opens the player on the episode, whose session (with the podcast's queue, collections/queue)
 * hands the episode's audio to the playback service's Media3 player, which streams it.
 */
@RunWith(AppHostRunner.class)
public class APodcastEpisodePlaysFromItsPageTest {

    private static final String EPISODE = "Why Owls Hunt at Night";

    @Test
    public void listenNowOnAnEpisodesPagePlaysItInThePlayer() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            AppSteps.aSubscriberSignsIn(backend);
            Intent view = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.media-site.example/podcast/1311/why-owls-hunt-at-night"));
            Robolectric.buildActivity(SplashActivity.class, view).setup();
            Robolectric.buildActivity(MainMenuActivity.class, AppSteps.nextStarted(MainMenuActivity.class.getName())).setup();
            BookPageActivity page = AppSteps.theAudiobooksPage();
            ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();

            framesUntil(() -> player(page) != null && find(player(page).getView(), EPISODE, false) != null);
            // The service's player streams the episode's own audio file (no token, no DRM), plays it through (the
            // stand-in's episode lasts 1 s and Robolectric's audio track takes it at once) and the control offers play again.
            framesUntil(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /files/1311.wav")));
            String play = page.getString(R.string.audio_notification_play_action);
            framesUntil(() -> find(player(page).getView(), play, true) != null);
        }
    }
}
