package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.installABrowser;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInThroughTheBrowser;
import static com.solvirel.app.AppSteps.startAtTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.external.epubviewer.EpubViewerListener;
import com.solvirel.presentation.document.ReaderToolbarView;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import unnamed.Document3;
import unnamed.DocumentsDbAdapter;
import unnamed.UserManager2;

/**
 * "Read now" on a subscriber's book page opens the EPUB reader, which loads the title from the backend and
 * shows it (the loading screen gives way to the reader, its toolbar names the title); a page turn the viewer reports
 * through its bridge is saved as the title's reading progress.
 */
@RunWith(AppHostRunner.class)
public class ReadNowOpensTheBookInTheEpubReaderTest {

    private static final String TITLE = "The Lighthouse Keeper's Almanac";

    @Test
    public void readNowShowsTheTitleInTheReaderAndSavesThePageTurnedTo() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            readNowOnTheBookPage();

            Intent opened = nextStarted(EpubReaderActivity.class.getName());
            EpubReaderActivity reader = Robolectric.buildActivity(EpubReaderActivity.class, opened).setup().get();
            ReaderToolbarView toolbar = reader.findViewById(R.id.toolbar);
            idleUntil(() -> TITLE.equals(toolbar.getTitle()));
            assertNotNull(reader.getSupportFragmentManager().findFragmentByTag("LoadingFragment"));

            // The viewer page is loaded from the content server, with the bridge the page calls.
            WebView viewer = reader.findViewById(R.id.webView);
            idleUntil(() -> shadowOf(viewer).getLastLoadedUrl() != null);
            Uri viewerPage = Uri.parse(shadowOf(viewer).getLastLoadedUrl());
            assertEquals(viewerPage.toString(), "127.0.0.1", viewerPage.getHost());
            assertTrue(viewerPage.getPath(), viewerPage.getPath().startsWith("/1001/")
                    && viewerPage.getPath().endsWith("/mobile_app_android.html"));
            EpubViewerListener bridge = (EpubViewerListener) shadowOf(viewer).getJavascriptInterface("android");

            // The page has loaded and its viewer starts: the app configures it, and once it is ready the reader
            // takes the loading screen's place.
            shadowOf(viewer).getWebViewClient().onPageFinished(viewer, viewerPage.toString());
            idleUntil(() -> shadowOf(viewer).getLastLoadedUrl().startsWith("javascript:android.onConfigureViewerStart("));
            fromThePage(bridge::onViewerReady);
            idleUntil(() -> reader.getSupportFragmentManager().findFragmentByTag("LoadingFragment") == null);

            // The reader turns to a page: the viewer reports where the page starts, and that is saved.
            fromThePage(() -> bridge.onPageChangeEnd(1234, 3));
            idleUntil(() -> {
                Document3 stored = DocumentsDbAdapter.getDefaultInstance().getDocument(1001);
                return stored != null && stored.progress != null && stored.progress.getOffset() == 1234.0;
            });
        }
    }

    /** The subscriber signs in from the app intro, opens the book's link and taps "Read now" on its page. */
    private static void readNowOnTheBookPage() throws Exception {
        installABrowser();
        AppIntroActivity appIntro = startAtTheAppIntro();
        appIntro.findViewById(R.id.loginButton).performClick();
        ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
        AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
        signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
        idleUntil(account::isFinishing);
        idleUntil(UserManager2.instance::isSubscriber);

        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac"));
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
        Intent book = nextStarted(BookPageActivity.class.getName());
        BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class, book).setup().get();
        Button primary = page.findViewById(R.id.bookPagePrimaryCTA);
        idleUntil(() -> page.getString(R.string.read_now).contentEquals(primary.getText()));
        primary.performClick();
    }

    /** A call of the page on the bridge: it comes on the WebView's bridge thread, while the main thread runs on. */
    private static void fromThePage(Runnable call) throws InterruptedException {
        Thread bridgeThread = new Thread(call, "JavaBridge");
        bridgeThread.start();
        idleUntil(() -> !bridgeThread.isAlive());
    }
}
