package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.document.ReaderBottomHUDView;
import com.solvirel.presentation.document.TableOfContentsFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A book opened in the reader is fetched for its cache; once its metadata (the EPUB's book.zip with its
 * toc.json) has come, the reader's contents list the book's chapters; a tapped chapter closes the contents
 * and the viewer turns to it. (As in the contents test, the bottom bar's chapter title listener is run as the tap
 * would.)
 */
@RunWith(AppHostRunner.class)
public class TheReadersContentsListTheBooksChaptersTest {

    @Test
    public void theContentsShowTheBooksChapterAndATapTurnsTheViewerToIt() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            EpubReaderActivity reader = theReaderShowingTheBook().get();
            // The reader's download of the book (work named after it) fetches its metadata.
            WorkManager work = WorkManager.getInstance(ApplicationProvider.<Application>getApplicationContext());
            idleUntil(() -> metadataFetched(work));

            ReaderBottomHUDView bar = reader.findViewById(R.id.bottomHUDView);
            bar.getOnChapterTitleClicked().onClick(bar);
            idleUntil(() -> contents(reader) != null && contents(reader).getView() != null);
            RecyclerView chapters = contents(reader).getView().findViewById(R.id.recyclerView);
            // The book's one chapter is the list's one row (laid out on a phone screen: the reader's plain slot gives
            // the list no height of its own here).
            idleUntil(() -> chapters.getAdapter() != null && chapters.getAdapter().getItemCount() == 1);
            listRow(chapters, "Chapter 1").performClick();

            // The tapped chapter closes the contents and reaches the viewer (its first chapter, index 0).
            idleUntil(() -> contents(reader) == null && wentTo(reader.findViewById(R.id.webView)));
        }
    }

    private static boolean wentTo(WebView viewer) {
        String last = viewer == null ? null : shadowOf(viewer).getLastLoadedUrl();
        return last != null && last.contains("mobileAppUI.goToChapter(0)");
    }

    private static boolean metadataFetched(WorkManager work) {
        try {
            for (WorkInfo info : work.getWorkInfosForUniqueWork("1001").get()) {
                if (info.getState() == WorkInfo.State.SUCCEEDED) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Fragment contents(EpubReaderActivity reader) {
        for (Fragment shown : reader.getSupportFragmentManager().getFragments()) {
            if (shown instanceof TableOfContentsFragment) {
                return shown;
            }
        }
        return null;
    }
}
