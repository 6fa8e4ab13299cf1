package com.solvirel.app;

import static com.solvirel.app.AppSteps.click;
import static com.solvirel.app.AppSteps.find;
import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.hostThePlaybackService;
import static com.solvirel.app.AppSteps.player;

import android.widget.Button;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.media3.session.MediaController;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.AppContainer;
import unnamed.AudioPlayerController;

/**
 * Once the audio player has its title, its skip forward and skip back buttons take taps, and each moves the
 * playback service's Media3 player by the player's seek increment (within the title: the stand-in's stream is one
 * second long, so forward lands on its end and back on its start).
 */
@RunWith(AppHostRunner.class)
public class ThePlayersSkipButtonsMoveThePlaybackPositionTest {

    @Test
    public void skipForwardThenSkipBackMoveThePlayersPositionByItsIncrements() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            AppSteps.aSubscriberOpensTheAudiobooksLink(backend);
            BookPageActivity page = AppSteps.theAudiobooksPage();
            ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();
            String pause = page.getString(R.string.audio_notification_pause_action);
            framesUntil(() -> player(page) != null && find(player(page).getView(), pause, true) != null);
            click(find(player(page).getView(), pause, true));
            framesUntil(() -> find(player(page).getView(), page.getString(R.string.audio_notification_play_action), true) != null);

            MediaController media3 = ((AudioPlayerController) AppContainer.component.contentStore.get()).getAudioPlayer().player;
            String forward = page.getString(R.string.audio_skip_fwd_action);
            framesUntil(() -> media3.getDuration() > 0 && enabled(find(player(page).getView(), forward, true)));
            long ahead = Math.min(media3.getCurrentPosition() + media3.getSeekForwardIncrement(), media3.getDuration());
            click(find(player(page).getView(), forward, true));
            framesUntil(() -> media3.getCurrentPosition() == ahead);

            String back = page.getString(R.string.audio_skip_back_action);
            framesUntil(() -> enabled(find(player(page).getView(), back, true)));
            long behind = Math.max(ahead - media3.getSeekBackIncrement(), 0L);
            click(find(player(page).getView(), back, true));
            framesUntil(() -> media3.getCurrentPosition() == behind);
        }
    }

    /** A user can tap the control: it is shown and not disabled. */
    private static boolean enabled(SemanticsNode node) {
        return node != null && !node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
    }
}
