/*
 * Book page action that saves the document to the user's library. A click records the change, runs
 * the "saved" status update as a background task, and hands TaskExecutor a main-thread task that
 * confirms with a toast, notifies the listener and posts an OfflineStatusChangedEvent for screens
 * that follow library and offline state.
 */
package com.solvirel.app.bookpage.actions;

import androidx.fragment.app.FragmentActivity;
import android.widget.Toast;

import com.solvirel.api.models.Document;
import com.solvirel.app.constants.Analytics;
import com.solvirel.app.database.BackgroundTask;
import com.solvirel.app.database.DocumentStore;
import com.solvirel.app.database.TaskExecutor;
import com.solvirel.app.events.OfflineStatusChangedEvent;
import com.solvirel.app.library.LibraryServices;
import com.solvirel.app.reader0.R;
import com.solvirel.app.tracking.LibraryChangeTracker;
import com.solvirel.app.ui.ToastHelper;
import com.solvirel.app.util.MainThreadTask;

import de.greenrobot.event.EventBus;

import rx.Observable;

public class AddToLibraryAction extends BookPageAction {
    public AddToLibraryAction(FragmentActivity activity, Document document, boolean canOpenDocument, BookPageAction.ActionListener actionListener) {
        super(activity, document, canOpenDocument, actionListener);
    }

    @Override
    public Observable<String> getPrimaryText() {
        return Observable.just(getString(R.string.book_page_add_to_library));
    }

    @Override
    public String getSecondaryText() {
        return null;
    }

    @Override
    public void handleClick() {
        // Copied into a final local so both anonymous tasks can use it.
        final int serverId = document.getServerId();
        LibraryChangeTracker.getInstance().track(true, "added_book_to_library");

        final DocumentStore documentStore = DocumentStore.getInstance();
        TaskExecutor.execute(new BackgroundTask() {
            @Override
            public void run() {
                // The status string "saved" and the bookpage_toggle_saved source are what mark
                // this as an add from the book page toggle.
                new LibraryServices(documentStore).updateLibraryStatus("saved", Analytics.LibraryStateAnalytics.LibrarySource.bookpage_toggle_saved, null, serverId);
            }
        }, new MainThreadTask() {

            @Override
            public void run() {
                // The toast is skipped when there is no activity, but completion and the event are
                // still sent.
                if (activity != null) {
                    ToastHelper.show(R.string.book_page_action_added_to_your_library, Toast.LENGTH_SHORT);
                }
                AddToLibraryAction.this.notifyCompleted();
                // Carries the server id, true for the saved state, the document's current offline
                // state and the new status "saved".
                EventBus.getDefault().post(new OfflineStatusChangedEvent(serverId, true, document.getOfflineState(), "saved"));
            }
        });
    }
}
