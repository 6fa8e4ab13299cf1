package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.document.NotesBookmarksFragment;
import com.solvirel.presentation.document.ReaderBottomHUDView;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The reader's notes and bookmarks, opened from its bottom bar on a book the user has marked nothing in, show
 * their empty state and no rows. (The bar's annotation count, the entry a tap opens them from, is drawn once the
 * reader posts its count, which nothing in the tree does: the test runs the entry's listener, as the tap would.)
 */
@RunWith(AppHostRunner.class)
public class ReadingNotesAndBookmarksOfABookWithoutAnyShowTheirEmptyStateTest {

    @Test
    public void theNotesAndBookmarksOfAnUnmarkedBookShowTheEmptyState() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            EpubReaderActivity reader = theReaderShowingTheBook().get();

            ReaderBottomHUDView bar = reader.findViewById(R.id.bottomHUDView);
            bar.getOnAnnotationsCountClicked().onClick(bar);
            idleUntil(() -> notesAndBookmarks(reader) != null && notesAndBookmarks(reader).getView() != null
                    && notesAndBookmarks(reader).getView().findViewById(R.id.emptyStateContainer).getVisibility() == View.VISIBLE);

            View page = notesAndBookmarks(reader).getView();
            RecyclerView rows = page.findViewById(R.id.recyclerView);
            assertEquals(0, rows.getAdapter().getItemCount());
        }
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
