package unnamed;

import android.content.Intent;
import androidx.activity.result.ActivityResult;
import android.util.Log;
import android.view.View;

import com.fullstory.FS;
import com.google.android.gms.tasks.Task;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.Session;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.bookpage.actions.SubscribeAction;


import com.solvirel.app.ui.SaveButton;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.ui.SplashActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import zendesk.core.JwtIdentity;
import zendesk.core.Zendesk;

/**
 * One class serves many single-method interfaces. Each method casts target to the type it needs,
 * so a mismatched target throws ClassCastException. Only accept, onIndexSelected and
 * onDocumentLoaded consult kind.
 */
public final class MultiCallback implements IndexListener, DocumentListener, IndexCallback {

    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // The interface members no file builds a MultiCallback for (the top charts filters, the app's
    // session and media callbacks, the splash conditions, the call-to-action and search events, the
    // activity result, remote config, window insets and audio samples) stand word for word in
    // MultiCallbackUnbuiltCases; the tree builds kinds 1 and 3 (onIndexSelected), 4 (onDocumentLoaded)
    // and 14 (onIndexChanged). Kind 17's addListener (Compose's snapshot observer registration, built
    // only by the SingleSubscriptionSnapshotManager copy) is in MultiCallbackLibraryTwin.

    @Override
    public void onIndexChanged(final int tabId) {

        SearchInterestsViewModel vm = (SearchInterestsViewModel) target;

        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(vm), null, null, (Function2) new FlowActionContinuation(vm, tabId, 28), 3);
            }

    @Override
    public void onIndexSelected(final int tabId) {

        switch(kind) {

            case 1: {
                // The target is the save button's DocumentDownloader (ClickDispatcher 8 builds kind 1 with it).
                DocumentDownloader action = (DocumentDownloader) target;
                int flags = SaveButton.DEFAULT_FLAGS;
                // Only tabId 801 acts; every other id does nothing.
                if (tabId == 801) {
                    action.openDocument(null);
                }
                { return; }
            }

            default: { SaveIcon saveIcon;

                saveIcon = (SaveIcon) target;
                if (tabId == 801) {

                    saveIcon.presenter.openDocument(null);
                } else {
                    int flags = SaveIcon.DEFAULT_FLAGS;
                }
                return;
            }}
            }

    // Kind 2 (the overflow menu item's update, built by no file: SaveForLaterOverFlowMenuItem asks
    // with its own lambda) stands word for word in MultiCallbackUnbuiltCases.
    @Override
    public void onDocumentLoaded(final Document document) {
        switch(kind) {

            // Copies the loaded document's library flag and then notifies the listener.
            default: { boolean inLibrary = document.isInLibrary();

                ((DocumentDownloader) target).getDocument().setInLibrary(inLibrary);
                ((DocumentDownloader) target).getListener().setSaved(inLibrary);
            }}
            }

    }
