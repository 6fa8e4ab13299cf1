package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.openTheSecretSettings;
import static com.solvirel.app.AppSteps.skipTheIntroToTheMainMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.solvirel.app.features.DevFeaturesCategoryActivity;
import com.solvirel.app.features.DevFeaturesCategoryListActivity;
import com.solvirel.app.features.DevSettings;
import com.solvirel.app.rating_playstore.RatingDialogFragment;
import com.solvirel.app.rating_playstore.RatingDialogFragmentActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The rating prompt: with the dev features' "Force Show Rating Nag" switched on (a Google Play build, the user
 * never having asked not to be asked), the main menu a second after it resumes starts the rating prompt; "It's great"
 * leads to "Rate app now", which opens the app's Play Store page (market://) and closes the prompt.
 */
@RunWith(AppHostRunner.class)
public class TheRatingPromptForcedInTheDevFeaturesLeadsToThePlayStoreTest {

    @After
    public void switchTheNagOffAgain() {
        // The dev features live for the process, which here is the JVM of the following tests.
        DevSettings.Features.INSTANCE.getForceShowRatingNag().reset();
    }

    @Test
    public void theForcedPromptsItsGreatThenRateOpensThePlayStorePage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            openTheSecretSettings().get().findViewById(R.id.configDevSettings).performClick();
            Activity categories = Robolectric.buildActivity(DevFeaturesCategoryListActivity.class,
                    nextStarted(DevFeaturesCategoryListActivity.class.getName())).setup().get();
            listRow(categories.findViewById(R.id.recyclerView), "Discovery, Home, & Bookpage").performClick();
            Activity discovery = Robolectric.buildActivity(DevFeaturesCategoryActivity.class,
                    nextStarted(DevFeaturesCategoryActivity.class.getName())).setup().get();
            ViewGroup row = (ViewGroup) listRow(discovery.findViewById(R.id.recyclerView), "Force Show Rating Nag");
            for (int i = 0; i < row.getChildCount(); i++) {
                if (row.getChildAt(i) instanceof SwitchCompat) {
                    row.getChildAt(i).performClick();
                }
            }

            // The main menu again: a second after it resumes, the prompt.
            skipTheIntroToTheMainMenu();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent prompt = nextStarted(RatingDialogFragmentActivity.class.getName());
            RatingDialogFragmentActivity host = Robolectric.buildActivity(RatingDialogFragmentActivity.class, prompt).setup().get();
            RatingDialogFragment first = shownDialog(host);
            assertEquals(host.getString(R.string.hows_it_going), first.titleView.getText().toString());
            assertEquals(host.getString(R.string.its_great), first.positiveButton.getText().toString());

            first.positiveButton.performClick();
            idleUntil(() -> shownDialog(host) != first);
            RatingDialogFragment rate = shownDialog(host);
            assertEquals(host.getString(R.string.awesome), rate.titleView.getText().toString());
            assertEquals(View.GONE, rate.negativeButton.getVisibility());

            rate.positiveButton.performClick();
            Intent store = nextStarted(Intent.ACTION_VIEW);
            assertEquals("market://details?id=com.solvirel.app.reader0", store.getDataString());
            assertTrue(host.isFinishing());
        }
    }

    private static RatingDialogFragment shownDialog(RatingDialogFragmentActivity host) {
        shadowOf(Looper.getMainLooper()).idle();
        return (RatingDialogFragment) host.getSupportFragmentManager().findFragmentByTag("rating_dialog");
    }
}
