package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A podcast series' page offers "follow": the tap follows the podcast on the server and the button then reads
 * "following"; a second tap unfollows it.
 */
@RunWith(AppHostRunner.class)
public class FollowingAPodcastFromItsPageReachesTheServerTest {

    @Test
    public void followOnAPodcastsPageFollowsItAndASecondTapUnfollows() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            signInFromTheAppIntro();
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.media-site.example/podcast/1301/night-shift-science"))).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            // The page binds its header row anew, in a new row view, once the series' details arrive: the button is
            // the one the page then shows.
            idleUntil(() -> page.findViewById(R.id.followPodcastBookpageButton).getVisibility() == View.VISIBLE);
            View follow = page.findViewById(R.id.followPodcastBookpageButton);
            TextView label = page.findViewById(R.id.bookPageFollowPodcastText);

            follow.performClick();
            idleUntil(() -> followed(backend) && page.getString(R.string.bookpage_following).contentEquals(label.getText()));

            follow.performClick();
            idleUntil(() -> !followed(backend) && page.getString(R.string.bookpage_follow).contentEquals(label.getText()));
            assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("DELETE /api/v2/follow")));
        }
    }

    private static boolean followed(BackendStandIn backend) {
        return backend.account(BackendStandIn.DEMO_EMAIL).getFollows().getOrDefault("podcast", java.util.Collections.emptyMap()).containsKey(1301);
    }
}
