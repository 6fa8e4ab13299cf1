/*
 * Book-page action that removes a document from the library: its label is a fixed string, and a
 * click hands the document to LibraryServices.toggleSaved, which reports back through a
 * MainThreadTask that notifies the listener.
 */
package com.solvirel.app.bookpage.actions;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.constants.Analytics;
import com.solvirel.app.data.DocumentStore;
import com.solvirel.app.library.LibraryServices;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.MainThreadTask;

import rx.Observable;

public class RemoveFromLibraryAction extends BookPageAction {

    public RemoveFromLibraryAction(FragmentActivity activity, Document document, boolean isFromReader, BookPageAction.ActionListener listener) {
        super(activity, document, isFromReader, listener);
    }

    @Override
    public Observable<String> getPrimaryText() {
        return justFromStringRes(R.string.book_page_action_remove_from_library);
    }

    @Override
    public String getSecondaryText() {
        return null;
    }

    @Override
    public void handleClick() {
        // One MainThreadTask is passed for both callback parameters of toggleSaved, so the
        // listener gets notifyCompleted whichever of the two is run.
        MainThreadTask main = new MainThreadTask() {
            @Override
            public void run() {
                notifyCompleted();
            }
        };

        new LibraryServices(DocumentStore.getInstance()).toggleSaved(activity,
                document, isFromReader, Analytics.LibraryStateAnalytics.LibrarySource.bookpage_toggle_saved,
                main, main);
    }
}
