/*
 * Book page action that toggles a document between "finished_reading" and "saved". A click updates
 * the in-memory document first, so the label from getPrimaryText flips at once. It then persists
 * the new status in a background task and shows a toast and notifies the listener without waiting
 * for that task.
 */
package com.solvirel.app.bookpage.actions;

import androidx.fragment.app.FragmentActivity;
import android.widget.Toast;

import com.solvirel.api.models.Document;
import com.solvirel.app.constants.Analytics;
import com.solvirel.app.database.BackgroundTask;
import com.solvirel.app.database.DocumentStore;
import com.solvirel.app.database.TaskExecutor;
import com.solvirel.app.library.LibraryServices;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ToastHelper;

import rx.Observable;

public class MarkUnmarkFinishedAction extends BookPageAction {

    public MarkUnmarkFinishedAction(FragmentActivity activity, Document document, boolean canOpenDocument, BookPageAction.ActionListener actionListener) {
        super(activity, document, canOpenDocument, actionListener);
    }

    @Override
    public Observable<String> getPrimaryText() {
        return documentIsFinished() ? justFromStringRes(R.string.mylibrary_unmark_as_finished) :
            justFromStringRes(R.string.mylibrary_mark_as_finished);
    }

    @Override
    public String getSecondaryText() {
        return null;
    }

    @Override
    public void handleClick() {
        final DocumentStore ds = DocumentStore.getInstance();
        // True when the document is finished now, meaning the click will unmark it.
        final boolean newStatusIsNotFinished = documentIsFinished();

        // Switch between the two states: saved and finished_reading.
        final String newFinishedState = newStatusIsNotFinished ? "saved" : "finished_reading";

        // Set before the background task so the label and later reads see the new state even while
        // the store update is still running.
        document.setLibraryStatus(newFinishedState);

        TaskExecutor.execute(new BackgroundTask() {
            @Override
            public void run() {
                LibraryServices libraryServices = new LibraryServices(ds);
                libraryServices.updateLibraryStatus(newFinishedState, Analytics.LibraryStateAnalytics.LibrarySource.bookpage_toggle_finished, null, document.getServerId());
            }
        });

        // The toast matches the direction of the change, so unmarking shows the unmarked message.
        int message = newStatusIsNotFinished ? R.string.mylibrary_unmarked_as_finished : R.string.mylibrary_marked_as_finished;
        ToastHelper.show(message, Toast.LENGTH_SHORT);
        notifyCompleted();
    }

    /**
     * Only the exact status "finished_reading" counts; null and every other value count as not
     * finished.
     */
    private boolean documentIsFinished() {
        String status = document.getLibraryStatus();
        return "finished_reading".equals(status);
    }

}
