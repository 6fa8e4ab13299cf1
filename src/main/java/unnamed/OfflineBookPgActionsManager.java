package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.actions.DownloadAction;
import com.solvirel.app.bookpage.actions.RemoveDownloadAction;

public final class OfflineBookPgActionsManager {
    public final Object activity;
    public final Object context;
    public Object currentAction;
    public Object document;
    public Object attributeValues;
    public Object downloadAction;
    public boolean allowRemove;
    public Object removeDownloadAction;
    public Object sink;

    public OfflineBookPgActionsManager(Context context) {
        activity = new ManagerCallback(this, 0);
        sink = new ManagerCallback(this, 1);
        currentAction = null;
        downloadAction = null;
        removeDownloadAction = null;
        allowRemove = false;
        attributeValues = null;
        document = new MultiFacade(11);
        this.context = context;
    }

    public void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = ((Context) context).getTheme().obtainStyledAttributes(attrs, StyleableAttrs2.viewAttrs, defStyle, 0);
        try {
            this.attributeValues = a.getString(0);
            this.allowRemove = a.getBoolean(5, false);
            if (a.hasValue(3)) {
                this.downloadAction = Integer.valueOf(a.getColor(3, 0));
            }
            if (a.hasValue(4)) {
                this.removeDownloadAction = Integer.valueOf(a.getColor(4, 0));
            }
        } finally {
            a.recycle();
        }
    }

    public void initialize(Document document, DownloadSource source, boolean isFromReader) {
        this.document = document;
        Logger.logDebugWithTag("OfflineBookPgActionsManager", "initialize document id " + ((Document) this.document).getServerId() + ", isFromReader " + isFromReader);
        MultiAdapter callback = new MultiAdapter(this);
        Object object = activity;
        FragmentActivity activity = (FragmentActivity) object;
        Document document2 = (Document) this.document;
        DownloadAction action = new DownloadAction(activity, document2, isFromReader, callback);
        this.downloadAction = action;
        action.setDownloadSource(source);
        FragmentActivity activity2 = (FragmentActivity) object;
        Document document3 = (Document) this.document;
        boolean allow = this.allowRemove;
        RemoveDownloadAction action2 = new RemoveDownloadAction(activity2, document3, isFromReader, allow, callback);
        this.removeDownloadAction = action2;
        action2.setDownloadCancelSource(source);
        refreshActionState();
    }

    public void refreshActionState() {
        CoroutineScopeOwner owner = (CoroutineScopeOwner) context;
        int serverId = ((Document) document).getServerId();
        DownloadState2 state = ((DocumentDownloadManager) owner).stateStore.stateFor(serverId);
        updateAction((state instanceof DownloadedState) || (state instanceof InProgressState) || (state instanceof QueuedState));
    }

    public void updateAction(boolean showRemoveDownloadAction) {
        if (showRemoveDownloadAction) {
            this.currentAction = (RemoveDownloadAction) this.removeDownloadAction;
        } else {
            this.currentAction = (DownloadAction) this.downloadAction;
        }
        Logger.logDebugWithTag("OfflineBookPgActionsManager", "updateAction document id " + ((Document) document).getServerId() + ", showRemoveDownloadAction = " + showRemoveDownloadAction + ", action " + ((BookPageAction2) this.currentAction));
        Disposable2 disposable = (Disposable2) this.attributeValues;
        if (disposable != null) {
            disposable.cancel();
        }
        this.attributeValues = ((BookPageAction2) this.currentAction).getPrimaryText().observe(new MultiTypeHandler(this));
    }

    public OfflineBookPgActionsManager(FragmentActivity activity2, boolean z, DownloadTextListener sink2) {
        this.activity = activity2;
        this.allowRemove = z;
        this.sink = sink2;
        this.context = (CoroutineScopeOwner) AppContainer.component.offlineManager.get();
    }

    public OfflineBookPgActionsManager(LinkedScope scope, String str, LinkedScope parentScope) {
        this.context = scope;
        this.allowRemove = false;
        this.attributeValues = str;
        this.activity = parentScope;
    }
}
