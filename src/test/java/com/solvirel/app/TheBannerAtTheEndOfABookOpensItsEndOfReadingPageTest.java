package com.solvirel.app;

import static com.solvirel.app.AppSteps.framesUntil;
import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.external.epubviewer.EpubViewerListener;
import com.solvirel.presentation.document.EndOfReadingEpubFragment;
import com.solvirel.presentation.document.ReaderToolbarView;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * End of reading: when the viewer's page tells a subscriber's reader it is at the end of the book, the reader
 * shows its end-of-reading banner; a tap on it opens the book's end-of-reading page, whose header shows the book's
 * title, above the titles related to it; a star rating given in the header reaches the server. Offline, the page
 * opens without its titles, and its toolbar's share is ignored.
 */
@RunWith(AppHostRunner.class)
public class TheBannerAtTheEndOfABookOpensItsEndOfReadingPageTest {

    @Test
    public void theBannersTapOpensTheEndOfReadingPage() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            RecyclerView rows = theEndOfReadingPage(backend);
            // The header shows the book just finished: its title.
            TextView title = rows.findViewById(R.id.currentDocumentContainer).findViewById(R.id.secondaryText);
            assertEquals("The Lighthouse Keeper's Almanac", title.getText().toString());
            // Below the book's header, the titles related to it (the backend's related titles), the list scrolled to
            // the last of them.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            idleUntil(() -> hasText(rows, "Tidewater: The Flood Year"));
        }
    }

    /** The header's stars: a tap on the fourth rates the book four stars on the server. */
    @Test
    public void theFourthStarOfTheHeaderRatesTheBookOnTheServer() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            View stars = theEndOfReadingPage(backend).findViewById(R.id.ratingBarWithoutText);
            float x = stars.getWidth() * 3.5f / 5;
            long now = SystemClock.uptimeMillis();
            stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
            stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
            idleUntil(() -> backend.review(BackendStandIn.DEMO_EMAIL, 1001) != null);
            assertEquals(4, backend.review(BackendStandIn.DEMO_EMAIL, 1001).getRating());
        }
    }

    /** Offline, the page opens without its titles: a tap on its toolbar's share is ignored. */
    @Test
    public void theShareOfThePageWithoutItsTitlesIsIgnored() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            EpubReaderActivity reader = theReaderAtTheEnd(backend);
            backend.close();
            ((ViewGroup) reader.findViewById(R.id.endOfReadingBanner)).getChildAt(0).performClick();
            idleUntil(() -> endOfReading(reader) != null && endOfReading(reader).getView() != null);
            ReaderToolbarView bar = endOfReading(reader).getView().findViewById(R.id.toolbar);
            ((MaterialToolbar) bar.getToolbarBinding().secondary).getMenu().performIdentifierAction(R.id.overflow_menu_item_share, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(endOfReading(reader));
        }
    }

    /** A subscriber reads the book to its end and taps the reader's banner: the end-of-reading page's rows, once its header is shown. */
    private static RecyclerView theEndOfReadingPage(BackendStandIn backend) throws Exception {
        EpubReaderActivity reader = theReaderAtTheEnd(backend);
        ((ViewGroup) reader.findViewById(R.id.endOfReadingBanner)).getChildAt(0).performClick();
        idleUntil(() -> endOfReading(reader) != null && endOfReading(reader).getView() != null
                && endOfReading(reader).getModuleListView().getAdapter().getItemCount() > 1);
        RecyclerView rows = endOfReading(reader).getModuleListView();
        idleUntil(() -> rows.findViewById(R.id.currentDocumentContainer) != null);
        return rows;
    }

    /** A subscriber's reader, told by the viewer's page that it is at the end of the book, once it shows its banner. */
    private static EpubReaderActivity theReaderAtTheEnd(BackendStandIn backend) throws Exception {
        backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
        EpubReaderActivity reader = theReaderShowingTheBook().get();
        WebView viewer = reader.findViewById(R.id.webView);
        EpubViewerListener bridge = (EpubViewerListener) shadowOf(viewer).getJavascriptInterface("android");
        fromThePage(() -> bridge.onEndOfContent(true));

        View banner = reader.findViewById(R.id.endOfReadingBanner);
        framesUntil(() -> banner.getVisibility() == View.VISIBLE);
        return reader;
    }

    private static EndOfReadingEpubFragment endOfReading(EpubReaderActivity reader) {
        for (Fragment shown : reader.getSupportFragmentManager().getFragments()) {
            if (shown instanceof EndOfReadingEpubFragment) {
                return (EndOfReadingEpubFragment) shown;
            }
        }
        return null;
    }

    /** A call of the page on the bridge: it comes on the WebView's bridge thread, while the main thread runs on. */
    private static void fromThePage(Runnable call) throws InterruptedException {
        Thread bridgeThread = new Thread(call, "JavaBridge");
        bridgeThread.start();
        idleUntil(() -> !bridgeThread.isAlive());
    }
}
