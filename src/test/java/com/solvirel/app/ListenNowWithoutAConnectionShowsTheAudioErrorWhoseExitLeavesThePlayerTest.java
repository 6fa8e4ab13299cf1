package com.solvirel.app;

import static com.solvirel.app.AppSteps.hostThePlaybackService;
import static com.solvirel.app.AppSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The audio dialogs: "Listen now" on an audiobook that isn't downloaded, with no connection: the player's
 * start plays nothing and shows the audio error dialog (retry, or exit the player); exit ends the session and leaves
 * the player, and the stream's token is never asked for.
 */
@RunWith(AppHostRunner.class)
public class ListenNowWithoutAConnectionShowsTheAudioErrorWhoseExitLeavesThePlayerTest {

    @Test
    public void listenNowOfflineShowsTheAudioErrorDialogWhoseExitLeavesThePlayer() throws Exception {
        // Both resources close in reverse order when the test ends, so the playback service is
        // released before the backend stops.
        try (BackendStandIn backend = AppHostRunner.startBackend(); AutoCloseable service = hostThePlaybackService()) {
            AppSteps.aSubscriberOpensTheAudiobooksLink(backend);
            BookPageActivity page = AppSteps.theAudiobooksPage();
            // The network goes only after the page is open and before the click, so just the steps
            // the click starts see no connection.
            shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            ((Button) page.findViewById(R.id.bookPagePrimaryCTA)).performClick();

            // The fragment can be added before its dialog is built, so both must be non-null
            // before the buttons are looked up.
            idleUntil(() -> errorDialog(page) != null && errorDialog(page).getDialog() != null);
            Button retry = errorDialog(page).getDialog().findViewById(R.id.positiveButton);
            Button exit = errorDialog(page).getDialog().findViewById(R.id.negativeButton);
            assertEquals(page.getString(R.string.retry), retry.getText().toString());
            assertEquals(page.getString(R.string.exit_player), exit.getText().toString());

            // The player is still up while the dialog shows, which lets the later null check prove
            // that exit removed it.
            assertNotNull(AppSteps.player(page));

            exit.performClick();
            idleUntil(() -> AppSteps.player(page) == null);
            assertTrue(backend.requests().stream().noneMatch(request -> request.contains("audiobooks/token")));
        }
    }

    /**
     * Null until a fragment with that tag is added; the cast fails if that tag names a fragment
     * that is not a DialogFragment.
     */
    private static DialogFragment errorDialog(BookPageActivity page) {
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("AudioRetryDialog");
    }
}
