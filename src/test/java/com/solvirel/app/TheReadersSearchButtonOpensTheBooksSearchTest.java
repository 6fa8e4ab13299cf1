package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.external.epubviewer.EpubViewerListener;
import com.solvirel.presentation.document.EpubSearchFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Once the viewer's page has counted the book's pages (its redraw), the reader's bottom HUD shows its search
 * button, and a tap on it opens the book's search.
 */
@RunWith(AppHostRunner.class)
public class TheReadersSearchButtonOpensTheBooksSearchTest {

    @Test
    public void theHudsSearchButtonOpensTheSearch() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            EpubReaderActivity reader = theReaderShowingTheBook().get();
            WebView viewer = reader.findViewById(R.id.webView);
            EpubViewerListener bridge = (EpubViewerListener) shadowOf(viewer).getJavascriptInterface("android");
            // The page's redraw: chapter 0, on reference page 3 of 12.
            fromThePage(() -> bridge.onRedraw(0, true, 0.25f, 1f, true, true, 200, 0.1f, 0.2f, 1234, 2000, 9, 1800,
                    false, 3, 12, "[]"));

            View searchButton = reader.findViewById(R.id.previewIcon);
            idleUntil(() -> searchButton.getVisibility() == View.VISIBLE);
            searchButton.performClick();
            idleUntil(() -> search(reader) != null && search(reader).getView() != null);
        }
    }

    private static Fragment search(EpubReaderActivity reader) {
        for (Fragment shown : reader.getSupportFragmentManager().getFragments()) {
            if (shown instanceof EpubSearchFragment) {
                return shown;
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
