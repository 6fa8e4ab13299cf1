package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Sync: the follow sync the splash schedules (FollowSyncWorker, built by the app's worker factory) loads what
 * the account follows; a podcast followed on another device is then known as followed, so the podcast page's follow
 * button unfollows it on the server.
 */
@RunWith(AppHostRunner.class)
public class APodcastFollowedOnAnotherDeviceIsKnownOnceTheFollowSyncRunsTest {

    @Test
    public void theFollowButtonUnfollowsAPodcastFollowedElsewhereOnceTheFollowSyncHasRun() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
            WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                    .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
            signInFromTheAppIntro();
            backend.follow(BackendStandIn.DEMO_EMAIL, "podcast", 1301);
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.media-site.example/podcast/1301/night-shift-science"))).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                    nextStarted(BookPageActivity.class.getName())).setup().get();
            // The page opens with the link's own document (an episode: no follow button) and binds its header row
            // anew, in a new row view, once the series' details arrive: the button is the one the page then shows.
            idleUntil(() -> page.findViewById(R.id.followPodcastBookpageButton).getVisibility() == View.VISIBLE);
            View follow = page.findViewById(R.id.followPodcastBookpageButton);
            TextView label = page.findViewById(R.id.bookPageFollowPodcastText);

            runTheFollowSync(app);
            follow.performClick();
            idleUntil(() -> !followed(backend) && page.getString(R.string.bookpage_follow).contentEquals(label.getText()));
        }
    }

    /** The follow sync the splash scheduled runs (its network constraint met) to its end. */
    private static void runTheFollowSync(Context app) throws InterruptedException {
        idleUntil(() -> !followSyncs(app).isEmpty());
        WorkInfo sync = followSyncs(app).get(0);
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(sync.getId());
        idleUntil(() -> followSyncs(app).get(0).getState() == WorkInfo.State.SUCCEEDED);
    }

    private static java.util.List<WorkInfo> followSyncs(Context app) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("FollowSyncWorker").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean followed(BackendStandIn backend) {
        return backend.account(BackendStandIn.DEMO_EMAIL).getFollows().getOrDefault("podcast", Collections.emptyMap()).containsKey(1301);
    }
}
