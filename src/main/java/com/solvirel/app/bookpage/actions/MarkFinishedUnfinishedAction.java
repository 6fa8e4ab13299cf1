/*
 * Toggles a document's library status between finished and not finished, labelling the button for
 * the opposite of its current state.
 */
package com.solvirel.app.bookpage.actions;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

import unnamed.BookPageActionListener;
import unnamed.BookPageAction2;
import unnamed.DocumentsDbAdapter;
import unnamed.LibraryDocumentManager;
import unnamed.ReadingFilter;
import rx.Observable;

public class MarkFinishedUnfinishedAction extends BookPageAction2 {
    public MarkFinishedUnfinishedAction(FragmentActivity activity, Document document, boolean isFromReader, BookPageActionListener listener) {
        super(activity, document, isFromReader, listener);
    }

    @Override
    public Observable<String> getPrimaryText() {
        // A finished document offers "mark as unfinished", any other offers "mark as finished".
        return justFromStringRes(isMarkedAsFinished() ? R.string.mark_as_unfinished : R.string.mark_as_finished);
    }

    @Override
    public void handleClick() {
        // Writes 1 when the document is finished now, and 2 otherwise. Since isMarkedAsFinished
        // tests for 2, each click flips the state.
        int status = isMarkedAsFinished() ? 1 : 2;
        new LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance()).updateLibraryStatus(status, document);
    }

    private boolean isMarkedAsFinished() {
        // The library status is parsed through ReadingFilter; only the parsed value 2 counts as
        // finished.
        return ReadingFilter.parseFilter(document.getLibraryStatus()) == 2;
    }
}
