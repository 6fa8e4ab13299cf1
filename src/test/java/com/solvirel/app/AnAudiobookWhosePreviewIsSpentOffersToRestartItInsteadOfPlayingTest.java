package com.solvirel.app;

import static com.solvirel.app.AppSteps.hostThePlaybackService;
import static com.solvirel.app.AppSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The preview limit in the player: a listener who may only hear an audiobook's preview (a subscriber, for
 * a title of the plus tier) and has none of it left (the stand-in's audiobook gives no preview time) taps "Listen
 * now": the player's start refuses to play and opens the restart-preview dialog (go back, or restart the preview);
 * going back leaves the player's screen, and the full stream's token is never asked for.
 */
@RunWith(AppHostRunner.class)
public class AnAudiobookWhosePreviewIsSpentOffersToRestartItInsteadOfPlayingTest {

    @Test
    public void listenNowOnASpentPreviewOpensTheRestartPreviewDialogWhoseGoBackLeavesThePlayer() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            backend.setPlusTier(1201, true);
            AppSteps.aSubscriberOpensTheAudiobooksLink(backend);
            BookPageActivity page = AppSteps.theAudiobooksPage();
            ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();

            idleUntil(() -> restartPreviewDialog(page) != null && restartPreviewDialog(page).getDialog() != null);
            DialogFragment dialog = restartPreviewDialog(page);
            Button goBack = dialog.getDialog().findViewById(R.id.positiveButton);
            Button restart = dialog.getDialog().findViewById(R.id.negativeButton);
            assertEquals(page.getString(R.string.GoBack), goBack.getText().toString());
            assertEquals(page.getString(R.string.reading_progress_out_of_bounds_restart), restart.getText().toString());

            goBack.performClick();
            idleUntil(page::isFinishing);
            assertTrue(backend.requests().stream().noneMatch(request -> request.contains("audiobooks/token")));
        }
    }

    private static DialogFragment restartPreviewDialog(BookPageActivity page) {
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("RestartPreviewDialog");
    }
}
