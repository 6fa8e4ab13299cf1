package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.external.epubviewer.EpubViewerListener;
import com.solvirel.presentation.document.DogEarCornerView;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The reader's bottom bar shows the page the viewer's page reports (its redraw, then a page turn) of the
 * book's pages, and the number of the book's notes and bookmarks once one is added.
 */
@RunWith(AppHostRunner.class)
public class TheReadersBottomBarShowsThePageAndTheNumberOfNotesAndBookmarksTest {

    @Test
    public void theBarShowsThePageTurnedToAndTheBookmarkCount() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            EpubReaderActivity reader = theReaderShowingTheBook().get();
            WebView viewer = reader.findViewById(R.id.webView);
            EpubViewerListener bridge = (EpubViewerListener) shadowOf(viewer).getJavascriptInterface("android");
            // The page's redraw (reference page 3 of 12), then a turn to reference page 5.
            fromThePage(() -> bridge.onRedraw(0, true, 0.25f, 1f, true, true, 200, 0.1f, 0.2f, 1234, 2000, 9, 1800,
                    false, 3, 12, "[]"));
            fromThePage(() -> bridge.onPageChangeEnd(2100, 5));
            TextView page = reader.findViewById(R.id.pageLabel);
            idleUntil(() -> reader.getString(R.string.page_x_of_x, 6, 12).contentEquals(page.getText()));

            DogEarCornerView dogEar = reader.findViewById(R.id.dogEarContainer);
            dogEar.getChildAt(0).performClick();
            TextView count = reader.findViewById(R.id.annotationCountView);
            idleUntil(() -> "1".contentEquals(count.getText()));
        }
    }

    /** A call of the page on the bridge: it comes on the WebView's bridge thread, while the main thread runs on. */
    private static void fromThePage(Runnable call) throws InterruptedException {
        Thread bridgeThread = new Thread(call, "JavaBridge");
        bridgeThread.start();
        idleUntil(() -> !bridgeThread.isAlive());
    }
}
