/*
 * The test taps the dog-ear's first child, waits for the bookmarked state, opens the notes from
 * the annotation container and then checks the notes list. notesAndBookmarks scans the reader's
 * fragments for the NotesBookmarksFragment, rows takes that fragment's RecyclerView, and layout
 * measures and lays the list out at a fixed 1080 by 1920, so the list has drawn its rows when
 * hasText looks at them.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.hasText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.document.DogEarCornerView;
import com.solvirel.presentation.document.NotesBookmarksFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A tap on the reader's dog-ear bookmarks the page the viewer shows (reference page 3, shown as page 4), the
 * dog-ear turns to bookmarked and the reader's notes and bookmarks, opened from the bar's annotation count, list it.
 */
@RunWith(AppHostRunner.class)
public class ABookmarkAddedInTheReaderIsListedInItsNotesAndBookmarksTest {

    @Test
    public void theDogEarBookmarksThePageAndTheNotesListIt() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            EpubReaderActivity reader = theReaderShowingTheBook().get();

            DogEarCornerView dogEar = reader.findViewById(R.id.dogEarContainer);
            // The click goes to the container's first child, not to the DogEarCornerView itself.
            dogEar.getChildAt(0).performClick();
            idleUntil(() -> Boolean.TRUE.equals(dogEar.getBookmarked()));

            // The container is clicked only once it is visible.
            idleUntil(() -> reader.findViewById(R.id.annotationContainer).getVisibility() == View.VISIBLE);
            reader.findViewById(R.id.annotationContainer).performClick();
            // The label uses 4, the page number the viewer shows for reference page 3.
            String page = reader.getString(R.string.toc_page_x, 4);
            // Each part guards the next through short-circuit evaluation: the fragment is found,
            // its view exists, the adapter holds two items, the list is laid out and only then is
            // the text searched; rows(reader) is never called while the fragment or its view is
            // missing.
            idleUntil(() -> notesAndBookmarks(reader) != null && notesAndBookmarks(reader).getView() != null
                    && rows(reader).getAdapter().getItemCount() == 2 && layout(rows(reader)) && hasText(rows(reader), page));
        }
    }

    private static RecyclerView rows(EpubReaderActivity reader) {
        return notesAndBookmarks(reader).getView().findViewById(R.id.recyclerView);
    }

    /**
     * It always returns true, so it can sit inside the && chain as a step that only runs once the
     * item count matches.
     */
    private static boolean layout(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return true;
    }

    /**
     * Returns the first NotesBookmarksFragment among the reader's fragments, or null while none is
     * added.
     */
    private static Fragment notesAndBookmarks(EpubReaderActivity reader) {
        for (Fragment shown : reader.getSupportFragmentManager().getFragments()) {
            if (shown instanceof NotesBookmarksFragment) {
                return shown;
            }
        }
        return null;
    }
}
