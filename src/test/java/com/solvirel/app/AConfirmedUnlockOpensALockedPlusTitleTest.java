package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static com.solvirel.app.AppSteps.tapTheTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.dialogs.DefaultFormDialog;
import com.solvirel.presentationia.reader.UnlockConfirmationDialogPresenter;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;

import unnamed.Document3;
import unnamed.DocumentsDbAdapter;

/**
 * Unlocks: a subscriber with an unlock left taps Download on a locked plus title's book page; the unlock
 * confirmation (UnlockConfirmationDialogPresenter, opened by the launcher as a DialogConfig) asks first. Confirming
 * spends the unlock (credits/purchase_pmp_document) and the title is served unlocked; cancelling keeps the unlock.
 * The confirm button carries the unlock label (not OK), and the message is not that label.
 */
@RunWith(AppHostRunner.class)
public class AConfirmedUnlockOpensALockedPlusTitleTest {

    private static final String TITLE = "The Lighthouse Keeper's Almanac";
    private static final int BOOK_ID = 1001;
    private static final String UNLOCK = "POST /api/v2/credits/purchase_pmp_document";

    @Test
    public void confirmingTheUnlockSpendsOneAndUnlocksTheTitle() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            BookPageActivity page = aSubscriberWithOneUnlockOpensThePlusTitle(backend);
            DefaultFormDialog confirm = askToDownload(page);
            assertTrue(backend.requests().stream().noneMatch(r -> r.startsWith(UNLOCK)));
            // The confirm button reads as the unlock for the title's type; the message does not repeat it.
            String label = ((Button) confirm.getDialog().findViewById(R.id.positiveButton)).getText().toString();
            assertTrue(label, Arrays.asList(page.getString(R.string.unlock_ebook), page.getString(R.string.unlock_audiobook),
                    page.getString(R.string.unlock_title)).contains(label));
            assertNotEquals(label, ((TextView) confirm.getDialog().findViewById(R.id.dialogMessage)).getText().toString());

            confirm.getDialog().findViewById(R.id.positiveButton).performClick();

            idleUntil(() -> backend.requests().stream().anyMatch(r -> r.startsWith(UNLOCK)));
            assertEquals(0, backend.unlocks(BackendStandIn.DEMO_EMAIL));
            // The server answered with the title in full: the app keeps it as redeemed.
            idleUntil(() -> {
                Document3 stored = DocumentsDbAdapter.getDefaultInstance().getDocument(BOOK_ID);
                return stored != null && stored.hasBeenRedeemed;
            });
        }
    }

    @Test
    public void cancellingTheConfirmationKeepsTheUnlock() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            BookPageActivity page = aSubscriberWithOneUnlockOpensThePlusTitle(backend);
            DefaultFormDialog confirm = askToDownload(page);

            confirm.getDialog().cancel();
            idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("UnlockConfirmationDialog") == null);
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }

            assertTrue(backend.requests().toString(), backend.requests().stream().noneMatch(r -> r.startsWith(UNLOCK)));
            assertEquals(1, backend.unlocks(BackendStandIn.DEMO_EMAIL));
        }
    }

    private static BookPageActivity aSubscriberWithOneUnlockOpensThePlusTitle(BackendStandIn backend) throws Exception {
        // A device with room for the file, so only the lock can stop the download.
        ShadowStatFs.registerStats("/data", 100_000, 50_000, 50_000);
        backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
        backend.setPlusTier(TITLE, true);
        backend.setUnlocks(BackendStandIn.DEMO_EMAIL, 1);
        MainMenuActivity main = signInFromTheAppIntro();
        tapTheTile(main, TITLE);
        BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                nextStarted(BookPageActivity.class.getName())).setup().get();
        idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));
        return page;
    }

    /** The book page's Download tapped: the unlock confirmation shows over it, with the unlock as its confirm. */
    private static DefaultFormDialog askToDownload(BookPageActivity page) throws InterruptedException {
        page.findViewById(R.id.bookPageDownloadButton).performClick();
        idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("UnlockConfirmationDialog") != null);
        DefaultFormDialog confirm = (DefaultFormDialog) page.getSupportFragmentManager().findFragmentByTag("UnlockConfirmationDialog");
        assertTrue(String.valueOf(confirm.presenter), confirm.presenter instanceof UnlockConfirmationDialogPresenter);
        return confirm;
    }
}
