package unnamed;

import com.solvirel.app.reader0.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.actions.DownloadAction;
import com.solvirel.app.bookpage.actions.RemoveDownloadAction;

/**
 * Unbuilt cases, kept out of every build like a twin: the roles of
 * unnamed/OfflineBookPgActionsManager.java that no file builds, moved word for word: the
 * Context constructor and readAttributes (a component view's attribute helper; ComponentHelper is
 * the one the build uses) and the LinkedScope constructor.
 */
public final class OfflineBookPgActionsManagerUnbuiltCases {
    public final Object activity;
    public final Object context;
    public Object currentAction;
    public Object document;
    public Object attributeValues;
    public Object downloadAction;
    public boolean allowRemove;
    public Object removeDownloadAction;
    public Object sink;

    public OfflineBookPgActionsManagerUnbuiltCases(Context context) {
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
        TypedArray a = ((Context) context).getTheme().obtainStyledAttributes(attrs, R.styleable.Component, defStyle, 0);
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

    public OfflineBookPgActionsManagerUnbuiltCases(LinkedScope scope, String str, LinkedScope parentScope) {
        this.context = scope;
        this.allowRemove = false;
        this.attributeValues = str;
        this.activity = parentScope;
    }
}
