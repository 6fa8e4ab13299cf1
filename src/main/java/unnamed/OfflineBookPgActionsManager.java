/*
 * Chooses between a download action and a remove-download action for one document and forwards the
 * chosen action's label text. initialize builds both actions around one shared callback and then
 * calls refreshActionState. That method reads the document's download state and passes the outcome
 * to updateAction, which swaps the current action and its label subscription. initialize must run
 * first, since the other two methods cast and use the document and both actions.
 */
package unnamed;

import com.solvirel.app.reader0.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.actions.DownloadAction;
import com.solvirel.app.bookpage.actions.RemoveDownloadAction;

// The roles no file builds stand word for word in OfflineBookPgActionsManagerUnbuiltCases:
// the Context constructor with readAttributes (the component-view helper role, which
// ComponentHelper plays in the build) and the LinkedScope constructor. This class keeps the book
// page's download/remove action manager (BookPageViewHolder, uba).
public final class OfflineBookPgActionsManager {
    /**
     * Held as Object and cast to FragmentActivity when the actions are built.
     */
    public final Object activity;
    /**
     * Fetched once from the app container in the constructor; refreshActionState casts it to
     * DocumentDownloadManager to reach its state store.
     */
    public final Object downloadManager;
    public Object currentAction;
    public Object document;
    public Object labelSubscription;
    public Object downloadAction;
    public boolean allowRemove;
    public Object removeDownloadAction;
    public Object sink;

    /**
     * Calling this again replaces the document and both actions, then refreshes. allowRemove is
     * copied into the remove action at this point, so later changes to the field do not reach it.
     */
    public void initialize(Document document, DownloadSource source, boolean isFromReader) {
        this.document = document;
        Logger.logDebugWithTag("OfflineBookPgActionsManager", "initialize document id " + ((Document) this.document).getServerId() + ", isFromReader " + isFromReader);
        // The same callback instance is given to both actions.
        MultiAdapter callback = new MultiAdapter(this);
        Object object = activity;
        FragmentActivity activity = (FragmentActivity) object;
        DownloadAction action = new DownloadAction(activity, (Document) this.document, isFromReader, callback);
        this.downloadAction = action;
        action.setDownloadSource(source);
        FragmentActivity activity2 = (FragmentActivity) object;
        RemoveDownloadAction action2 = new RemoveDownloadAction(activity2, (Document) this.document, isFromReader, this.allowRemove, callback);
        this.removeDownloadAction = action2;
        action2.setDownloadCancelSource(source);
        refreshActionState();
    }

    public void refreshActionState() {
        CoroutineScopeOwner owner = (CoroutineScopeOwner) downloadManager;
        int serverId = ((Document) document).getServerId();
        DownloadState2 state = ((DocumentDownloadManager) owner).getStateStore().getState(serverId);
        // Downloaded, in-progress and queued states show the remove action; any other state,
        // including null, shows the download action.
        updateAction((state instanceof DownloadedState) || (state instanceof InProgressState) || (state instanceof QueuedState));
    }

    public void updateAction(boolean showRemoveDownloadAction) {
        if (showRemoveDownloadAction) {
            this.currentAction = (RemoveDownloadAction) this.removeDownloadAction;
        } else {
            this.currentAction = (DownloadAction) this.downloadAction;
        }
        Logger.logDebugWithTag("OfflineBookPgActionsManager", "updateAction document id " + ((Document) document).getServerId() + ", showRemoveDownloadAction = " + showRemoveDownloadAction + ", action " + ((BookPageAction2) this.currentAction));
        // The previous action's label subscription (rx.Subscription) is dropped before the new one.
        rx.Subscription disposable = (rx.Subscription) this.labelSubscription;
        if (disposable != null) {
            disposable.unsubscribe();
        }
        MultiTypeHandler textHandler = new MultiTypeHandler(this);
        // Text updates from the chosen action go to a MultiTypeHandler bound to this manager.
        this.labelSubscription = ((BookPageAction2) this.currentAction).getPrimaryText().subscribe(textHandler::onTextChanged);
    }

    public OfflineBookPgActionsManager(FragmentActivity activity, boolean allowRemove, DownloadTextListener sink) {
        this.activity = activity;
        this.allowRemove = allowRemove;
        this.sink = sink;
        // The provider result is cast to CoroutineScopeOwner here, and it must also be a
        // DocumentDownloadManager for refreshActionState to work.
        this.downloadManager = (CoroutineScopeOwner) AppContainer.component.offlineManager.get();
    }

}
