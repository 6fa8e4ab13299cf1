/*
 * Opens the series list for a canonical document through the book page fragment, then reports the
 * action completed.
 */
package com.solvirel.app.bookpage.actions;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.reader0.R;

import unnamed.BookPageActionListener;
import unnamed.BookPageAction2;
import unnamed.ErrorReporter;
import rx.Observable;

public class SeeTitlesInSeriesAction extends BookPageAction2 {

    private BookPageFragment bookFragment;

    public SeeTitlesInSeriesAction(FragmentActivity activity, Document document, BookPageFragment fragment, BookPageActionListener listener) {
        super(activity, document, false, listener);

        // Precondition: the document must be canonical. Otherwise the failure is reported and a
        // NullPointerException is thrown, so no instance is built.
        if (!document.isCanonical()) {
            ErrorReporter.fail("Cannot have see titles in series with non-canonical document");
            throw null;
        }
        bookFragment = fragment;
    }

    @Override
    public Observable<String> getPrimaryText() {
        return justFromStringRes(R.string.book_page_see_titles);
    }

    @Override
    public void handleClick() {
        // The series list is opened before completion is notified.
        bookFragment.openSeriesList();
        notifyCompleted();
    }
}
