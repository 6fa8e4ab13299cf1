package com.solvirel.app;

import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.shown;
import static com.solvirel.app.AppSteps.signInFromTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.session.MediaSessionService;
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
import com.solvirel.controller.audioplayer.AudioPlaybackService;
import com.solvirel.controller.audioplayer.EverandAudioDownloadService;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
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
import unnamed.AudioCacheManager;
import unnamed.DocumentDownloadManager;
import unnamed.DownloadManager2;
import unnamed.DownloadState2;
import unnamed.DownloadedState;
import unnamed.InProgressState;
import unnamed.QueuedState;

/**
 * An audiobook for offline listening: a subscriber taps Download on its page; the download's two steps run
 * through the app's worker factory (the token, AudioDrmPreparationWorker, then the audio, AudioContentDownloadWorker),
 * the audio worker hands its Media3 download request to the app's download service, which fetches the stand-in's DASH
 * stream into the app's download cache; the title reads downloaded only once that download is complete, "Listen now"
 * plays it from that cache with the stand-in stopped, and the Saved tab's Downloaded filter lists it. A podcast episode downloads
 * through the same two steps. Robolectric records a started service without running it: as the player's tests host
 * the playback service, the test does the system's part and starts the download service from the intent the app sent.
 */
@RunWith(AppHostRunner.class)
public class ASubscribersDownloadedAudiobookIsListedUnderTheSavedTabsDownloadedFilterTest {

    private static final String TITLE = "Rivers Without Maps";
    private static final int DOC_ID = 1202;
    private static final String LINK = "https://www.media-site.example/book/1202/rivers-without-maps-audiobook";
    private static final String EPISODE = "Why Owls Hunt at Night";
    private static final int EPISODE_ID = 1311;
    private static final String EPISODE_LINK = "https://www.media-site.example/podcast/1311/why-owls-hunt-at-night";

    private ActivityController<MainMenuActivity> menu;
    private ActivityController<BookPageActivity> book;
    private ServiceController<EverandAudioDownloadService> downloadService;

    @Test
    public void theDownloadedAudiobookPlaysItsStoredCopyAndIsListedUnderTheDownloadedFilter() throws Exception {
        // The device's system hosts the app's playback service (as AppSteps.hostThePlaybackService does), whose player
        // the test reads.
        Application app = ApplicationProvider.getApplicationContext();
        ServiceController<AudioPlaybackService> playback = Robolectric.buildService(AudioPlaybackService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlaybackService.class),
                playback.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            // The title's download states, as its download icons show them, and where its Media3 download stood when
            // the title first read downloaded.
            List<DownloadState2> seen = new CopyOnWriteArrayList<>();
            List<Integer> media3WhenDownloaded = new CopyOnWriteArrayList<>();
            DownloadManager2 states = ((DocumentDownloadManager) AppContainer.component.downloadManagerProvider.get()).getStateStore();
            Job watching = FlowKt.launchIn(FlowKt.onEach(states.progressFlow, (all, next) -> {
                DownloadState2 state = (DownloadState2) ((Map<?, ?>) all).get(DOC_ID);
                if (state != null && (seen.isEmpty() || !state.equals(seen.get(seen.size() - 1)))) {
                    if (state == DownloadedState.INSTANCE && media3WhenDownloaded.isEmpty()) {
                        Download download = media3Download(DOC_ID);
                        media3WhenDownloaded.add(download == null ? -1 : download.state);
                    }
                    seen.add(state);
                }
                return Unit.INSTANCE;
            }), CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
            aSubscriberTapsDownloadOnTheTitlesPage(backend, app, TITLE, DOC_ID, LINK, () -> { });
            for (WorkInfo step : downloads(app, DOC_ID)) {
                assertEquals(WorkInfo.State.SUCCEEDED, step.getState());
            }
            assertNotNull("the app never started its download service", downloadService);

            // The audio is in the app's download cache, from the stand-in's stream.
            Download download = media3Download(DOC_ID);
            assertEquals(Download.STATE_COMPLETED, download.state);
            assertTrue(download.getBytesDownloaded() > 0);
            assertTrue(AudioCacheManager.downloadCache.getKeys().stream().anyMatch(key -> key.endsWith("/dash/" + DOC_ID + "/1.m4s")));
            assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /dash/" + DOC_ID + "/1.m4s")));

            // Queued first, then in progress, and downloaded only at the end, once the Media3 download is complete.
            idleUntil(() -> !seen.isEmpty() && seen.get(seen.size() - 1) == DownloadedState.INSTANCE);
            watching.cancel(null);
            assertEquals(QueuedState.INSTANCE, seen.get(0));
            assertTrue("never in progress: " + seen, seen.subList(1, seen.size() - 1).stream().anyMatch(s -> s instanceof InProgressState));
            assertEquals("downloaded before its audio: " + seen, seen.size() - 1, seen.indexOf(DownloadedState.INSTANCE));
            assertEquals(List.of(Download.STATE_COMPLETED), media3WhenDownloaded);

            // With the stand-in stopped, "Listen now" on the page plays the stored copy: the playback service's player
            // reads it from the download cache.
            backend.close();
            book.get().findViewById(R.id.bookPagePrimaryCTA).performClick();
            framesUntil(() -> {
                ExoPlayer player = playback.get().exoPlayer;
                return player != null && (player.isPlaying() || player.getPlayerError() != null);
            });
            assertNull(playback.get().exoPlayer.getPlayerError());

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
        } finally {
            playback.destroy();
        }
    }

    /**
     * A podcast episode downloads through the same two steps: the first builds its request from the episode's own
     * audio file (no token), the second fetches that file into the app's download cache, and the episode reads
     * downloaded.
     */
    @Test
    public void aPodcastEpisodeDownloadsThroughTheAudioSteps() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            aSubscriberTapsDownloadOnTheTitlesPage(backend, app, EPISODE, EPISODE_ID, EPISODE_LINK, () -> { });

            assertTrue(downloads(app, EPISODE_ID).stream().allMatch(step -> step.getState() == WorkInfo.State.SUCCEEDED));
            assertEquals(Download.STATE_COMPLETED, media3Download(EPISODE_ID).state);
            assertTrue(AudioCacheManager.downloadCache.getKeys().stream().anyMatch(key -> key.endsWith("/files/" + EPISODE_ID + ".wav")));
            assertFalse(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/v2/audiobooks/token?")));
            DownloadManager2 states = ((DocumentDownloadManager) AppContainer.component.downloadManagerProvider.get()).getStateStore();
            idleUntil(() -> states.getState(EPISODE_ID) == DownloadedState.INSTANCE);
        }
    }

    /**
     * The account's sessions end on the server before the download's first step: the audiobook's token is refused to
     * the signed-out account, so the download fails, nothing reaches the download service and the title never reads
     * downloaded (which is what the Saved tab's Downloaded filter lists by).
     */
    @Test
    public void aRefusedTokenFailsTheDownload() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            Context app = ApplicationProvider.getApplicationContext();
            List<DownloadState2> seen = new CopyOnWriteArrayList<>();
            DocumentDownloadManager downloadManager = (DocumentDownloadManager) AppContainer.component.downloadManagerProvider.get();
            Job watching = FlowKt.launchIn(FlowKt.onEach(downloadManager.getStateStore().progressFlow, (all, next) -> {
                DownloadState2 state = (DownloadState2) ((Map<?, ?>) all).get(DOC_ID);
                if (state != null) {
                    seen.add(state);
                }
                return Unit.INSTANCE;
            }), CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
            aSubscriberTapsDownloadOnTheTitlesPage(backend, app, TITLE, DOC_ID, LINK, () -> backend.endSessions(BackendStandIn.DEMO_EMAIL));
            watching.cancel(null);

            assertTrue(downloads(app, DOC_ID).stream().allMatch(step -> step.getState() == WorkInfo.State.FAILED));
            assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/v2/audiobooks/token?")));
            assertNull("the download service was started", downloadService);
            assertFalse(backend.requests().stream().anyMatch(r -> r.startsWith("GET /dash/" + DOC_ID + "/")));
            assertFalse("read downloaded: " + seen, seen.contains(DownloadedState.INSTANCE));
            assertFalse(downloadManager.isDownloadComplete(DOC_ID));
        }
    }

    /**
     * The subscriber signs in, opens the page of the title ([title], [docId]) from its [link] over the main menu and
     * taps Download on a device whose network is up ([beforeSteps] run before the first step); each step of the
     * download meets its network constraint when it is its turn, and the download service the app starts is started
     * as the system would, until both steps have ended (then the system stops it).
     */
    private void aSubscriberTapsDownloadOnTheTitlesPage(BackendStandIn backend, Context app, String title, int docId,
            String link, Runnable beforeSteps) throws Exception {
        // The app's WorkManager, with the app's own worker factory.
        Configuration own = ((Configuration.Provider) app).getWorkManagerConfiguration();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                .setWorkerFactory(own.getWorkerFactory()).setExecutor(new SynchronousExecutor()).build());
        // A device with room for the title (Robolectric's file system reports no free space), on a network the system
        // has validated (Robolectric's default network is connected but not validated, which Media3's download
        // requirements read as no network).
        ShadowStatFs.registerStats("/data", 100_000, 50_000, 50_000);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
        backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
        signInFromTheAppIntro();

        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        menu = Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
        menu.pause();
        book = Robolectric.buildActivity(BookPageActivity.class, nextStarted(BookPageActivity.class.getName())).setup();
        menu.stop();
        BookPageActivity page = book.get();
        idleUntil(() -> title.contentEquals(((TextView) page.findViewById(R.id.documentTitle)).getText()));
        page.findViewById(R.id.bookPageDownloadButton).performClick();

        idleUntil(() -> downloads(app, docId).size() == 2);
        beforeSteps.run();
        Application application = (Application) app;
        Set<UUID> met = new HashSet<>();
        int[] startId = {0};
        try {
            idleUntil(() -> {
                for (WorkInfo step : downloads(app, docId)) {
                    if (step.getState() == WorkInfo.State.ENQUEUED && met.add(step.getId())) {
                        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(step.getId());
                    }
                }
                // The services the app started (the download service among the others): the system creates it and
                // hands it the intent.
                for (Intent started; (started = shadowOf(application).getNextStartedService()) != null; ) {
                    if (started.getComponent() != null
                            && EverandAudioDownloadService.class.getName().equals(started.getComponent().getClassName())) {
                        if (downloadService == null) {
                            downloadService = Robolectric.buildService(EverandAudioDownloadService.class, started).create();
                        }
                        downloadService.withIntent(started).startCommand(0, ++startId[0]);
                    }
                }
                return downloads(app, docId).stream().allMatch(step -> step.getState().isFinished());
            });
        } finally {
            // The system stops the download service once it has stopped itself (or the test ends).
            if (downloadService != null) {
                downloadService.destroy();
            }
        }
    }

    /** The title's Media3 download, as the app's download manager keeps it, or null. */
    private static Download media3Download(int docId) {
        try {
            return ((DownloadManager) AppContainer.component.downloaderProvider.get()).getDownloadIndex().getDownload(String.valueOf(docId));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static List<WorkInfo> downloads(Context app, int docId) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork(String.valueOf(docId)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
