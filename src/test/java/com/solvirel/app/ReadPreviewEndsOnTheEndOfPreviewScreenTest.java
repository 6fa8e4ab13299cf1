package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.installABrowser;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInThroughTheBrowser;
import static com.solvirel.app.AppSteps.startAtTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.bookpage.BookPageActivity;
import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.external.epubviewer.EpubViewerListener;
import com.solvirel.presentation.document.EndOfPreviewEpubFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import unnamed.UserManager2;

/**
 * A reader without a subscription reads a book's preview (the book page's "Read now" beside "Subscribe"). The reader's
 * viewer page is served by the content server; when the page reports the reader paging past the preview's last page,
 * the preview limit holds and the app shows its end-of-preview screen; past a whole book's end it does not.
 */
@RunWith(AppHostRunner.class)
public class ReadPreviewEndsOnTheEndOfPreviewScreenTest {

    private EpubReaderActivity reader;
    private EpubViewerListener bridge;

    @Test
    public void pagingPastThePreviewOpensTheEndOfPreviewScreen() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, false);
            String viewerPage = readTheBook(R.id.bookPageSecondaryCTA);

            // The WebView's GET of the viewer page was answered by the content server with the page.
            WebView viewer = reader.findViewById(R.id.webView);
            WebResourceResponse served = shadowOf(viewer).getWebViewClient().shouldInterceptRequest(viewer, get(viewerPage));
            assertNotNull(viewerPage, served);
            assertEquals("text/html", served.getMimeType());
            assertTrue(read(served.getData()).contains("var mobileAppUI"));

            // The reader pages on from the preview's last page: its content has ended, and the page says so.
            fromThePage(() -> bridge.onPageChangeEnd(9000, 9));
            fromThePage(bridge::onScrolledBeyond);
            idleUntil(() -> reader.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(shown -> shown instanceof EndOfPreviewEpubFragment && shown.isResumed()));
        }
    }

    /** The bottom bar of a preview counts the pages left in the preview (not in the chapter) on its page. */
    @Test
    public void aPreviewsBottomBarCountsThePagesLeftInThePreview() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, false);
            readTheBook(R.id.bookPageSecondaryCTA);
            // The page's redraw: reference page 3 of the book's 212.
            fromThePage(() -> bridge.onRedraw(0, true, 0.25f, 1f, true, true, 200, 0.1f, 0.2f, 1234, 2000, 9, 1800,
                    false, 3, 212, "[]"));
            TextView left = reader.findViewById(R.id.timeLeft);
            String inThePreview = reader.getResources().getQuantityString(R.plurals.reader_amount_left_one_or_more_pages_preview, 208, 208);
            idleUntil(() -> inThePreview.contentEquals(left.getText())
                    && reader.getString(R.string.page_x_of_x, 4, 212).contentEquals(((TextView) reader.findViewById(R.id.pageLabel)).getText()));
        }
    }

    /** Paging past the end of a whole book (a subscriber's) is no preview's end: the reader stays as it is. */
    @Test
    public void pagingPastAWholeBookLeavesTheReaderOpen() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            readTheBook(R.id.bookPagePrimaryCTA);

            fromThePage(() -> bridge.onPageChangeEnd(9000, 9));
            fromThePage(bridge::onScrolledBeyond);
            idleUntil(() -> ShadowLog.getLogs().stream()
                    .anyMatch(log -> log.msg.equals("Scrolled beyond the book's boundaries: NOT_PREVIEW")));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(reader.isFinishing());
            assertTrue(reader.getSupportFragmentManager().getFragments().stream()
                    .noneMatch(shown -> shown instanceof EndOfPreviewEpubFragment));
        }
    }

    /**
     * The reader signs in from the app intro and opens the book's link; on its page (a subscriber's offers the
     * reader first, anyone else's the subscription first and the reader beside it) the reader taps [read] ("Read
     * now"). The reader opens and its viewer page loads, is configured and is ready. Returns the viewer page's URL.
     */
    private String readTheBook(int read) throws Exception {
        installABrowser();
        AppIntroActivity appIntro = startAtTheAppIntro();
        appIntro.findViewById(R.id.loginButton).performClick();
        ShadowActivity.IntentForResult flow = shadowOf(appIntro).getNextStartedActivityForResult();
        AccountFlowActivity account = Robolectric.buildActivity(AccountFlowActivity.class, flow.intent).setup().get();
        signInThroughTheBrowser(BackendStandIn.DEMO_EMAIL, BackendStandIn.DEMO_PASSWORD);
        idleUntil(account::isFinishing);
        idleUntil(UserManager2.instance::isLoggedIn);

        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.media-site.example/book/1001/the-lighthouse-keepers-almanac"));
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainMenuActivity.class, nextStarted(MainMenuActivity.class.getName())).setup();
        BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class,
                nextStarted(BookPageActivity.class.getName())).setup().get();
        Button readNow = page.findViewById(read);
        idleUntil(() -> page.getString(R.string.read_now).contentEquals(readNow.getText()));
        readNow.performClick();

        reader = Robolectric.buildActivity(EpubReaderActivity.class, nextStarted(EpubReaderActivity.class.getName())).setup().get();
        WebView viewer = reader.findViewById(R.id.webView);
        idleUntil(() -> shadowOf(viewer).getLastLoadedUrl() != null);
        String viewerPage = shadowOf(viewer).getLastLoadedUrl();
        bridge = (EpubViewerListener) shadowOf(viewer).getJavascriptInterface("android");
        shadowOf(viewer).getWebViewClient().onPageFinished(viewer, viewerPage);
        idleUntil(() -> shadowOf(viewer).getLastLoadedUrl().startsWith("javascript:android.onConfigureViewerStart("));
        fromThePage(bridge::onViewerReady);
        idleUntil(() -> reader.getSupportFragmentManager().findFragmentByTag("LoadingFragment") == null);
        return viewerPage;
    }

    /** A call of the page on the bridge: it comes on the WebView's bridge thread, while the main thread runs on. */
    private static void fromThePage(Runnable call) throws InterruptedException {
        Thread bridgeThread = new Thread(call, "JavaBridge");
        bridgeThread.start();
        idleUntil(() -> !bridgeThread.isAlive());
    }

    private static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
