package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.document.DogEarCornerView;
import com.solvirel.presentation.document.NotesBookmarksFragment;
import com.solvirel.presentation.document.ReaderBottomHUDView;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Issue 8: a second tap on the reader's dog-ear removes the bookmark the first one added (CaseToDeleteBookmark, on the
 * page the viewer shows): the dog-ear turns back to unbookmarked and the notes and bookmarks show their empty state.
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

            dogEar.getChildAt(0).performClick();
            idleUntil(() -> Boolean.FALSE.equals(dogEar.getBookmarked()));

            ReaderBottomHUDView bar = reader.findViewById(R.id.bottomHUDView);
            bar.getOnAnnotationsCountClicked().onClick(bar);
            idleUntil(() -> notesAndBookmarks(reader) != null && notesAndBookmarks(reader).getView() != null
                    && notesAndBookmarks(reader).getView().findViewById(R.id.emptyStateContainer).getVisibility() == View.VISIBLE
                    && ((RecyclerView) notesAndBookmarks(reader).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0);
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
