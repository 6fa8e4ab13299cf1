package com.solvirel.app;

import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.theReaderShowingTheBook;

import androidx.fragment.app.Fragment;

import com.solvirel.app.document.EpubReaderActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.document.ReaderBottomHUDView;
import com.solvirel.presentation.document.ReaderToolbarView;
import com.solvirel.presentation.document.TableOfContentsFragment;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The reader's bottom bar's chapter title opens the book's table of contents over the reader, under its
 * title. (The chapter title is drawn once the reader posts its position, which nothing in the tree does: the test runs
 * the entry's listener, as the tap would. The chapters themselves, the EPUB's toc.json, come with the download path:
 * TheReadersContentsListTheBooksChaptersTest.)
 */
@RunWith(AppHostRunner.class)
public class TheReadersContentsOpenFromItsBottomBarTest {

    @Test
    public void theChapterTitleOpensTheTableOfContents() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            backend.setSubscriber(BackendStandIn.DEMO_EMAIL, true);
            EpubReaderActivity reader = theReaderShowingTheBook().get();

            ReaderBottomHUDView bar = reader.findViewById(R.id.bottomHUDView);
            bar.getOnChapterTitleClicked().onClick(bar);
            String title = reader.getString(R.string.book_page_table_of_contents);
            idleUntil(() -> contents(reader) != null && contents(reader).getView() != null
                    && title.equals(((ReaderToolbarView) contents(reader).getView().findViewById(R.id.toolbar)).getTitle()));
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
