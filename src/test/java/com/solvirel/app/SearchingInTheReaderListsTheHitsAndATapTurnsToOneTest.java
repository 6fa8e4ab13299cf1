package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.search.SearchAutoCompleteTextView;
import com.solvirel.external.epubviewer.EpubViewerListener;
import com.solvirel.presentation.document.EpubSearchFragment;
import com.solvirel.presentation.document.ReaderBottomHUDView;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The reader's search opens the in-book search; a query goes to the viewer's page, the hits its page
 * reports through the bridge are listed, and a tapped hit turns the reader to its place. (The test runs the HUD's
 * search listener as the tap would; TheReadersSearchButtonOpensTheBooksSearchTest taps the button.)
 */
@RunWith(AppHostRunner.class)
public class SearchingInTheReaderListsTheHitsAndATapTurnsToOneTest {

    private static final String HIT = "the lighthouse keeper lit the lamp";

    @Test
    public void aQueryListsTheViewersHitsAndATapTurnsThereTo() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            EpubReaderActivity reader = theReaderShowingTheBook().get();
            WebView viewer = reader.findViewById(R.id.webView);
            EpubViewerListener bridge = (EpubViewerListener) shadowOf(viewer).getJavascriptInterface("android");

            ReaderBottomHUDView bar = reader.findViewById(R.id.bottomHUDView);
            bar.getOnSearchButtonClicked().onClick(bar);
            idleUntil(() -> search(reader) != null && search(reader).getView() != null);

            SearchAutoCompleteTextView field = search(reader).getView().findViewById(R.id.searchView);
            field.setText("lighthouse");
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idleUntil(() -> shadowOf(viewer).getLastLoadedUrl()
                    .startsWith("javascript:mobileAppUI.paginatedSearchByChapter('lighthouse'"));

            // The page answers the search in one chapter, done.
            fromThePage(() -> bridge.onSearchResults("lighthouse", "{\"start\":\"0\",\"end\":\"1\",\"progress\":1.0,"
                    + "\"results\":[{\"context\":\"" + HIT + "\",\"char_offset\":4,\"char_count\":10,"
                    + "\"reference_page\":2,\"location\":12.0}]}"));
            RecyclerView results = search(reader).getView().findViewById(R.id.searchResultsList);
            idleUntil(() -> hasText(results, HIT));

            results.getChildAt(0).performClick();
            // The reader's view comes back over the search (its viewer on the page it had, or a new one).
            idleUntil(() -> turnedTo(viewer) || turnedTo(reader.findViewById(R.id.webView)));
        }
    }

    private static boolean turnedTo(WebView viewer) {
        String last = viewer == null ? null : shadowOf(viewer).getLastLoadedUrl();
        return last != null && last.contains("mobileAppUI.goToPageBlock(12, true)");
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
