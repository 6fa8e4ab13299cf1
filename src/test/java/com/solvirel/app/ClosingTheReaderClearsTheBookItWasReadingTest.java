package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.installABrowser;
import static com.solvirel.app.AppSteps.nextStarted;
import static com.solvirel.app.AppSteps.signInThroughTheBrowser;
import static com.solvirel.app.AppSteps.startAtTheAppIntro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.solvirel.standin.backend.BackendStandIn;

import kotlinx.coroutines.flow.StateFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AccountRepository;
import unnamed.AppContainer;
import unnamed.CurrentlyConsumingDocument;
import unnamed.UserManager2;

/**
 * Issue 8: the book the EPUB reader opened is the app's current document while the reader shows it (what the
 * preview limit, the notes and the contents read); once the user leaves the reader with back, none is.
 */
@RunWith(AppHostRunner.class)
public class ClosingTheReaderClearsTheBookItWasReadingTest {

    @Test
    public void backOutOfTheReaderLeavesNoCurrentDocument() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            ActivityController<EpubReaderActivity> screen = theReaderShowingTheBook();
            EpubReaderActivity reader = screen.get();
            idleUntil(() -> currentDocument() != null);
            assertEquals(1001, currentDocument().getId());

            // The user presses back: the reader closes, and the book is no longer the one being read.
            reader.getOnBackPressedDispatcher().onBackPressed();
            idleUntil(reader::isFinishing);
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(currentDocument());
            assertTrue(((StateFlow<?>) repository().currentLocationFlow()).getValue() == null);
        }
    }

    /**
     * The subscriber opens the book in the EPUB reader ("Read now" on its page); the viewer page loads, gets ready and
     * reports its first page: the reader shows the book (also the notes and contents tests of the reader).
     */
    static ActivityController<EpubReaderActivity> theReaderShowingTheBook() throws Exception {
        readNowOnTheBookPage();
        ActivityController<EpubReaderActivity> screen =
                Robolectric.buildActivity(EpubReaderActivity.class, nextStarted(EpubReaderActivity.class.getName())).setup();
        EpubReaderActivity reader = screen.get();
        WebView viewer = reader.findViewById(R.id.webView);
        idleUntil(() -> shadowOf(viewer).getLastLoadedUrl() != null);
        EpubViewerListener bridge = (EpubViewerListener) shadowOf(viewer).getJavascriptInterface("android");
        shadowOf(viewer).getWebViewClient().onPageFinished(viewer, shadowOf(viewer).getLastLoadedUrl());
        idleUntil(() -> shadowOf(viewer).getLastLoadedUrl().startsWith("javascript:android.onConfigureViewerStart("));
        fromThePage(bridge::onViewerReady);
        idleUntil(() -> reader.getSupportFragmentManager().findFragmentByTag("LoadingFragment") == null);
        fromThePage(() -> bridge.onPageChangeEnd(1234, 3));
        return screen;
    }

    private static AccountRepository repository() {
        return (AccountRepository) AppContainer.component.repositoryProvider.get();
    }

    private static CurrentlyConsumingDocument currentDocument() {
        return (CurrentlyConsumingDocument) ((StateFlow<?>) repository().currentDocumentFlow()).getValue();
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
        BookPageActivity page = Robolectric.buildActivity(BookPageActivity.class, nextStarted(BookPageActivity.class.getName())).setup().get();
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
