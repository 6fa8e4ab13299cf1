/*
 * Signs in from the app intro, waits for Home to list the title, long-presses the cover in that
 * title's carousel tile, and picks "more like this" from the popup. It then waits for the backend
 * to record suggest_more as the demo account's feedback on document 1001, and for the confirmation
 * text to appear.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.CarouselPortraitMetadata;
import com.solvirel.presentation.thumbnail.ThumbnailView;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Document feedback: a long press on a Home carousel's cover opens the title's feedback menu; "more like
 * this" is sent to the server as the user's feedback on that title (documents/feedback, suggest_more), and a bar
 * confirms it.
 */
@RunWith(AppHostRunner.class)
public class MoreLikeThisOnAHomeCarouselTileReachesTheServerTest {

    @Test
    public void moreLikeThisReachesTheServer() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = AppSteps.signInFromTheAppIntro();
            AppSteps.homeShows(main, "The Lighthouse Keeper's Almanac");
            View tile = findText(main.getWindow().getDecorView(), "The Lighthouse Keeper's Almanac");
            // Climbs parents from the matched title text up to the tile view, whose subtree also
            // holds the cover.
            while (!(tile instanceof CarouselPortraitMetadata)) {
                tile = (View) tile.getParent();
            }
            cover((ViewGroup) tile).performLongClick();

            // The shadow application keeps the most recent popup window, which is the long-press
            // feedback menu.
            PopupWindow menu = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
            menu.getContentView().findViewById(R.id.moreLikeThisItem).performClick();
            // The account's document feedback is keyed by document id; 1001 is the id this title's
            // feedback is stored under.
            idleUntil(() -> "suggest_more".equals(backend.account(BackendStandIn.DEMO_EMAIL).getDocumentFeedback().get(1001)));
            // The confirmation bar over the main menu.
            idleUntil(() -> findText(main.getWindow().getDecorView(), main.getString(R.string.doc_feedback_confirmation_more_like_this)) != null);
        }
    }

    /**
     * Searches depth-first in child order and returns the first ThumbnailView, or null if there is
     * none. For example, in a tile [TextView, FrameLayout[ThumbnailView]] the TextView yields
     * null, then the FrameLayout is searched and its thumbnail is returned.
     */
    private static View cover(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof ThumbnailView ? child : child instanceof ViewGroup ? cover((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
