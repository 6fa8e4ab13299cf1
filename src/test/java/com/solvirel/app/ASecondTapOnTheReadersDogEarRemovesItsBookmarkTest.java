package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.external.epubviewer.EpubViewerListener;
import com.solvirel.presentation.document.DogEarCornerView;
import com.solvirel.presentation.document.NotesBookmarksFragment;
import com.solvirel.presentation.document.ReaderBottomHUDView;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A second tap on the reader's dog-ear removes the bookmark the first one added (CaseToDeleteBookmark, on the
 * page the viewer shows): the dog-ear turns back to unbookmarked. The dog-ear follows the pages from the
 * reader's first resume, so after a page turn a tap bookmarks the new page and the second tap removes that bookmark
 * only: the notes and bookmarks list the first page's.
 */
@RunWith(AppHostRunner.class)
public class ASecondTapOnTheReadersDogEarRemovesItsBookmarkTest {

    @Test
    public void aSecondTapOnTheDogEarRemovesTheBookmark() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            EpubReaderActivity reader = theReaderShowingTheBook().get();
            DogEarCornerView dogEar = reader.findViewById(R.id.dogEarContainer);
            dogEar.getChildAt(0).performClick();
            idleUntil(() -> Boolean.TRUE.equals(dogEar.getBookmarked()));

            // The page turns: the dog-ear follows the new page, which has no bookmark, and a tap bookmarks it.
            WebView viewer = reader.findViewById(R.id.webView);
            EpubViewerListener bridge = (EpubViewerListener) shadowOf(viewer).getJavascriptInterface("android");
            fromThePage(() -> bridge.onPageChangeEnd(2345, 4));
            idleUntil(() -> Boolean.FALSE.equals(dogEar.getBookmarked()));
            dogEar.getChildAt(0).performClick();
            idleUntil(() -> Boolean.TRUE.equals(dogEar.getBookmarked()));

            dogEar.getChildAt(0).performClick();
            idleUntil(() -> Boolean.FALSE.equals(dogEar.getBookmarked()));

            // Only the first page's bookmark is left (its header and its row).
            ReaderBottomHUDView bar = reader.findViewById(R.id.bottomHUDView);
            bar.getOnAnnotationsCountClicked().onClick(bar);
            idleUntil(() -> notesAndBookmarks(reader) != null && notesAndBookmarks(reader).getView() != null
                    && ((RecyclerView) notesAndBookmarks(reader).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        }
    }

    /** A call of the page on the bridge: it comes on the WebView's bridge thread, while the main thread runs on. */
    private static void fromThePage(Runnable call) throws InterruptedException {
        Thread bridgeThread = new Thread(call, "JavaBridge");
        bridgeThread.start();
        idleUntil(() -> !bridgeThread.isAlive());
    }

    private static Fragment notesAndBookmarks(EpubReaderActivity reader) {
        for (Fragment shown : reader.getSupportFragmentManager().getFragments()) {
            if (shown instanceof NotesBookmarksFragment) {
                return shown;
            }
        }
        return null;
    }
}
