package com.solvirel.app;

import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.tapTheTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * The book page's download button (the row's current action, DownloadAction): storing a title on the device
 * is for subscribers. A visitor's tap starts the account flow to subscribe for this title, and nothing is saved or
 * downloaded.
 */
@RunWith(AppHostRunner.class)
public class BookPageDownloadAsksAVisitorToSubscribeTest {

    @Test
    public void aVisitorsTapOnDownloadOffersTheSubscriptionAndStoresNothing() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = AppSteps.skipTheIntroToTheMainMenu().get();
            tapTheTile(main, "The Lighthouse Keeper's Almanac");
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            AppSteps.idleUntil(() -> page.findViewById(R.id.bookPageDownloadButton).isShown());

            page.findViewById(R.id.bookPageDownloadButton).performClick();

            Intent upsell = nextStarted(AccountFlowActivity.class.getName());
            assertEquals(1001, upsell.getIntExtra("doc_id", -1));
            List<String> requests = backend.requests();
            assertFalse(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("POST /api/v2/users/library")));
            assertEquals(0, unnamed.DocumentsDbAdapter.getDefaultInstance().getDocument(1001).offlineState);
        }
    }
}
