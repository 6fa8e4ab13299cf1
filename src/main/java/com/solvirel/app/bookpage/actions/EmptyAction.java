/*
 * A book page action that does nothing: its label is an empty string and clicks are ignored.
 */
package com.solvirel.app.bookpage.actions;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;

import unnamed.BookPageActionListener;
import unnamed.BookPageAction2;
import rx.Observable;

public class EmptyAction extends BookPageAction2 {

    public EmptyAction(FragmentActivity activity, Document document, boolean isFromReader, BookPageActionListener listener) {
        super(activity, document, isFromReader, listener);
    }

    @Override
    public Observable<String> getPrimaryText() {
        // Emits a single empty label and completes.
        return Observable.just("");
    }

    @Override
    public void handleClick() {

    }
}
