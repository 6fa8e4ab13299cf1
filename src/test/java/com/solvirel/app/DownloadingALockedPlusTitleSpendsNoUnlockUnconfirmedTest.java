package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static com.solvirel.app.AppSteps.tapTheTile;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;

/**
 * Unlocks: a title of the plus tier is not opened by the subscription alone. A subscriber's Download tap on
 * its book page goes to the unlock (DownloadAction -> CaseToUnlockDocumentImpl, which asks for the unlock confirmation
 * first): no unlock is spent and nothing is saved or downloaded before the user confirms.
 */
@RunWith(AppHostRunner.class)
public class DownloadingALockedPlusTitleSpendsNoUnlockUnconfirmedTest {

    private static final String TITLE = "The Lighthouse Keeper's Almanac";

    @Test
    public void aSubscribersDownloadTapNeitherUnlocksNorStoresTheTitle() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // A device with room for the file, so only the lock can stop the download.
            ShadowStatFs.registerStats("/data", 100_000, 50_000, 50_000);
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            backend.setPlusTier(TITLE, true);
            MainMenuActivity main = signInFromTheAppIntro();

            tapTheTile(main, TITLE);
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));

            page.findViewById(R.id.bookPageDownloadButton).performClick();
            // The unlock case runs in a coroutine: let it ask for the confirmation.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }

            List<String> asked = backend.requests();
            assertTrue(asked.toString(), asked.stream().noneMatch(r -> r.startsWith("POST /api/v2/credits/purchase_pmp_document")));
            assertTrue(asked.toString(), asked.stream().noneMatch(r -> r.startsWith("POST /api/v2/users/library")));
            assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
            assertFalse(page.isFinishing());
        }
    }
}
