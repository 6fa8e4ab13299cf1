package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.ratings_reviews.RatingAndReviewActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;
import com.solvirel.standin.backend.StandInReview;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.BookPageContentAdapter;

/**
 * Issue 7, rating and review: on a title's book page the signed-in user taps the fourth star of the page's rating row
 * (RatingReviewController), which opens the rating and review screen at four stars; the review written there is posted,
 * stored on the device and sent by the review sync (ReviewSyncWorker, ReviewCreate), and the server keeps it. A review
 * without text can't be posted (the screen's post item stays off below ten words).
 */
@RunWith(AppHostRunner.class)
public class ATitleRatedAndReviewedFromItsBookPageReachesTheServerTest {

    private static final String REVIEW = "A calm and careful book about the sea, the light and the people who keep it.";

    @Test
    public void theRatingAndReviewReachTheServer() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
            WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                    .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
            RatingAndReviewActivity screen = theReviewScreenAfterTheFourthStar(backend);
            assertEquals(4, (int) screen.ratingBar.getRating());

            screen.reviewInput.setText(REVIEW);
            screen.toolbar.getMenu().performIdentifierAction(R.id.menu_item_post, 0);

            idleUntil(() -> !reviewSyncs(app).isEmpty());
            WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(reviewSyncs(app).get(0).getId());
            idleUntil(() -> backend.review(BackendStandIn.DEMO_EMAIL, 1201) != null);
            StandInReview kept = backend.review(BackendStandIn.DEMO_EMAIL, 1201);
            assertEquals(4, kept.getRating());
            assertEquals(REVIEW, kept.getText());
        }
    }

    @Test
    public void anEmptyReviewCannotBePosted() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            RatingAndReviewActivity screen = theReviewScreenAfterTheFourthStar(backend);

            assertFalse(screen.toolbar.getMenu().findItem(R.id.menu_item_post).isEnabled());
            screen.toolbar.getMenu().performIdentifierAction(R.id.menu_item_post, 0);
            assertFalse(screen.isFinishing());
            assertNull(backend.review(BackendStandIn.DEMO_EMAIL, 1201));
        }
    }

    /** A subscriber opens the audiobook's book page and taps the fourth star of its rating row. */
    private static RatingAndReviewActivity theReviewScreenAfterTheFourthStar(BackendStandIn backend) throws Exception {
        AppSteps.aSubscriberOpensTheAudiobooksLink(backend);
        BookPageActivity page = AppSteps.theAudiobooksPage();
        RecyclerView list = page.bookPageFragment.recyclerView;
        idleUntil(() -> ((BookPageContentAdapter) list.getAdapter()).loading);
        View stars = listRow(list, page.getString(R.string.your_rating_and_review)).findViewById(R.id.ratingBarWithoutText);
        float x = stars.getWidth() * 3.5f / 5;
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        return Robolectric.buildActivity(RatingAndReviewActivity.class,
                nextStarted(RatingAndReviewActivity.class.getName())).setup().get();
    }

    private static List<WorkInfo> reviewSyncs(Context app) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync.work.id.review").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
