package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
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
 * Rating and review: on a title's book page the signed-in user taps the fourth star of the page's rating row
 * (RatingReviewController), which opens the rating and review screen at four stars; the review written there is posted,
 * stored on the device and sent by the review sync (ReviewSyncWorker, ReviewCreate), and the server keeps it. A review
 * without text can't be posted (the screen's post item stays off below ten words). A review removed from its screen,
 * reopened from the book page, is deleted on the server by the same sync.
 */
@RunWith(AppHostRunner.class)
public class ATitleRatedAndReviewedFromItsBookPageReachesTheServerTest {

    private static final String REVIEW = "A calm and careful book about the sea, the light and the people who keep it.";

    @Test
    public void theRatingAndReviewReachTheServer() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = syncedByTheAppsWorkers();
            RatingAndReviewActivity screen = theReviewScreenAfterTheFourthStar(backend);
            assertEquals(4, (int) screen.ratingBar.getRating());

            postTheReview(app, screen);
            idleUntil(() -> backend.review(BackendStandIn.DEMO_EMAIL, 1201) != null);
            StandInReview kept = backend.review(BackendStandIn.DEMO_EMAIL, 1201);
            assertEquals(4, kept.getRating());
            assertEquals(REVIEW, kept.getText());
        }
    }

    /** Once on the server, the review is shown on the book page; removing it from its screen deletes it there too. */
    @Test
    public void aRemovedReviewIsDeletedOnTheServer() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = syncedByTheAppsWorkers();
            RatingAndReviewActivity screen = theReviewScreenAfterTheFourthStar(backend);
            postTheReview(app, screen);
            idleUntil(() -> backend.review(BackendStandIn.DEMO_EMAIL, 1201) != null);

            BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class, bookPage).setup().get();
            RecyclerView list = page.bookPageFragment.recyclerView;
            idleUntil(() -> ((BookPageContentAdapter) list.getAdapter()).loading);
            listRow(list, page.getString(R.string.edit_review)).findViewById(R.id.reviewCtaButton).performClick();
            RatingAndReviewActivity edit = Robolectric.buildActivity(RatingAndReviewActivity.class,
                    nextStarted(RatingAndReviewActivity.class.getName())).setup().get();
            edit.removeText.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment confirm = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("RatingAndReviewActivity");
            confirm.getDialog().findViewById(R.id.positiveButton).performClick();

            idleUntil(() -> reviewSyncs(app).stream().anyMatch(work -> !work.getState().isFinished()));
            reviewSyncs(app).forEach(work -> WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId()));
            idleUntil(() -> backend.review(BackendStandIn.DEMO_EMAIL, 1201) == null);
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

    /** The intent of the book page the audiobook's link opened. */
    private Intent bookPage;

    /** The app's work runs at once, through its own worker factory, once its constraints are met. */
    private static Context syncedByTheAppsWorkers() {
        Context app = ApplicationProvider.getApplicationContext();
        Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
        return app;
    }

    /** The user posts the review and the review sync queued for it runs. */
    private static void postTheReview(Context app, RatingAndReviewActivity screen) throws InterruptedException {
        screen.reviewInput.setText(REVIEW);
        screen.toolbar.getMenu().performIdentifierAction(R.id.menu_item_post, 0);
        idleUntil(() -> !reviewSyncs(app).isEmpty());
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(reviewSyncs(app).get(0).getId());
    }

    /** A subscriber opens the audiobook's book page and taps the fourth star of its rating row. */
    private RatingAndReviewActivity theReviewScreenAfterTheFourthStar(BackendStandIn backend) throws Exception {
        AppSteps.aSubscriberOpensTheAudiobooksLink(backend);
        BookPageActivity page = AppSteps.theAudiobooksPage();
        bookPage = page.getIntent();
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
