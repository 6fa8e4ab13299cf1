package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.library.LibraryFragmentPager;
import com.solvirel.app.library.LibraryTabFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;

import unnamed.AppContainer;
import unnamed.ContentServer;
import unnamed.DocumentDownloadManager;
import unnamed.DownloadManager2;
import unnamed.DownloadState2;
import unnamed.DownloadedState;
import unnamed.InProgressState;
import unnamed.QueuedState;
import unnamed.ResultUtils;

/**
 * An EPUB for offline reading: a subscriber taps Download on a book's page; the download's two steps
 * run through the app's worker factory (the metadata, then the chapters, EpubContentWorker), the chapter is stored on
 * the device in the form the reader's content server serves, and the app holds the title as downloaded, so the Saved
 * tab's Downloaded filter lists it; its state goes from queued through the chapters' progress to downloaded.
 */
@RunWith(AppHostRunner.class)
public class ASubscribersDownloadedEpubIsListedUnderTheSavedTabsDownloadedFilterTest {

    private static final String TITLE = "The Lighthouse Keeper's Almanac";
    private static final int DOC_ID = 1001;
    private static final String LINK = "https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac";

    private ActivityController<MainMenuActivity> menu;
    private ActivityController<BookPageActivity> book;

    @Test
    public void theDownloadedBookIsListedUnderTheDownloadedFilter() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            // The book's download states, as its download icons show them.
            List<DownloadState2> seen = new CopyOnWriteArrayList<>();
            DownloadManager2 states = ((DocumentDownloadManager) AppContainer.component.downloadManagerProvider.get()).getStateStore();
            Job watching = FlowKt.launchIn(FlowKt.onEach(states.progressFlow, (all, next) -> {
                DownloadState2 state = (DownloadState2) ((Map<?, ?>) all).get(DOC_ID);
                if (state != null && (seen.isEmpty() || !state.equals(seen.get(seen.size() - 1)))) {
                    seen.add(state);
                }
                return Unit.INSTANCE;
            }), CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
            aSubscriberTapsDownloadOnTheBooksPage(backend, app, () -> { });
            for (WorkInfo step : downloads(app)) {
                assertEquals(WorkInfo.State.SUCCEEDED, step.getState());
            }
            // Queued first; the chapters' progress reaches 100, and only then is the book downloaded.
            InProgressState chapters = new InProgressState(100);
            idleUntil(() -> seen.contains(chapters) && seen.get(seen.size() - 1) == DownloadedState.INSTANCE);
            watching.cancel(null);
            assertEquals(QueuedState.INSTANCE, seen.get(0));
            assertEquals(chapters, seen.get(seen.size() - 2));
            assertEquals("downloaded before its chapters: " + seen, seen.size() - 1, seen.indexOf(DownloadedState.INSTANCE));
            // The chapter is on the device, stored encrypted; the reader's content server serves it readable.
            InputStream chapter = ContentServer.handleRequest(ContentServer.buildUrl("chapters/1/chapter1.xhtml", DOC_ID, true)).inputStream;
            try (InputStream served = chapter) {
                assertTrue(new String(served.readAllBytes(), StandardCharsets.UTF_8).contains("Lighthouse Keeper"));
            }

            // Back on the main menu, the Saved tab's Downloaded pill lists the title.
            MainMenuActivity main = menu.get();
            book.get().onBackPressed();
            book.pause();
            menu.restart().resume();
            book.stop().destroy();
            main.findViewById(R.id.tabSaved).performClick();
            idleUntil(() -> shown(main) instanceof LibraryFragmentPager);
            LibraryTabFragment titles = (LibraryTabFragment)
                    ((LibraryFragmentPager) shown(main)).getChildFragmentManager().getFragments().get(0);
            RecyclerView list = titles.getView().findViewById(R.id.moduleList);
            String downloaded = main.getString(R.string.DownloadedList);
            idleUntil(() -> hasText(list, downloaded));
            View pill = findText(list, downloaded);
            while (!pill.isClickable()) {
                pill = (View) pill.getParent();
            }
            pill.performClick();
            String oneTitle = main.getResources().getQuantityString(R.plurals.titles, 1, 1);
            idleUntil(() -> hasText(list, TITLE) && hasText(list, oneTitle));
        }
    }

    /**
     * The user's sessions end on the server once the book's metadata has come: its chapter is refused to the signed-out
     * account, so the download fails and nothing of the chapter is stored.
     */
    @Test
    public void aRefusedChapterFailsTheDownload() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            aSubscriberTapsDownloadOnTheBooksPage(backend, app, () -> backend.endSessions(BackendStandIn.DEMO_EMAIL));
            assertTrue(downloads(app).stream().anyMatch(step -> step.getState() == WorkInfo.State.FAILED));
            assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /scepub/" + DOC_ID + "/chapters%2F1.zip?")));
            assertFalse(new File(new File(ResultUtils.documentCacheDir(app), String.valueOf(DOC_ID)), "chapters/1").exists());
        }
    }

    /**
     * The subscriber signs in, opens the book's page from its link over the main menu and taps Download; both steps of
     * the download work (each meets its network constraint when it is its turn, [betweenSteps] run before the second)
     * run to their end.
     */
    private void aSubscriberTapsDownloadOnTheBooksPage(BackendStandIn backend, Context app, Runnable betweenSteps)
            throws Exception {
        // The app's WorkManager, with the app's own worker factory.
        Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
        // A device with room for the book (Robolectric's file system reports no free space).
        ShadowStatFs.registerStats("/data", 100_000, 50_000, 50_000);
        backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
        signInFromTheAppIntro();

        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        menu = Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
        menu.pause();
        book = Robolectric.buildActivity(BookPageActivity.class, nextStarted(BookPageActivity.class.getName())).setup();
        menu.stop();
        BookPageActivity page = book.get();
        idleUntil(() -> TITLE.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));
        page.findViewById(R.id.bookPageDownloadButton).performClick();

        idleUntil(() -> downloads(app).size() == 2);
        Set<UUID> met = new HashSet<>();
        idleUntil(() -> {
            for (WorkInfo step : downloads(app)) {
                if (step.getState() == WorkInfo.State.ENQUEUED && met.add(step.getId())) {
                    if (met.size() == 2) {
                        betweenSteps.run();
                    }
                    WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(step.getId());
                }
            }
            return downloads(app).stream().allMatch(step -> step.getState().isFinished());
        });
    }

    private static List<WorkInfo> downloads(Context app) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork(String.valueOf(DOC_ID)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
