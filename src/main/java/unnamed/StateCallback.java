/*
 * Network listener with two behaviors chosen by kind. Kind 0 refetches a fragment's collections on
 * any network state change. Other kinds retry a content view in the OFFLINE or CONNECTION_ERROR
 * state once a connection is present.
 */
package unnamed;

import com.solvirel.app.library.CollectionListFragment;
import com.solvirel.app.ui.contentstate.ContentStateViewWithDefaultBehavior;

public final class StateCallback implements NetworkListener {
    public final int kind;
    public final Object target;
    public StateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onNetworkStateChanged(boolean hasConnection) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                CollectionListFragment fragment = (CollectionListFragment) target;
                // Skips a fragment that is not added to its host, whose context would not be
                // available for the fetch.
                if (fragment.isAdded()) {
                    // Reset before the fetch regardless of hasConnection, since kind 0 ignores the
                    // flag.
                    fragment.collectionsSynced = false;
                    new TypedHolder3(fragment.getContext()).fetchCollections(new ReloadCallback(12, fragment));
                }
                return;
            default:
                // Both OFFLINE and CONNECTION_ERROR retry only when there is a connection.
                if (hasConnection &&
                        (((ContentStateViewWithDefaultBehavior) ((MultiRoleHolder2) target).first).getState() == ContentState2.OFFLINE ||
                        ((ContentStateViewWithDefaultBehavior) ((MultiRoleHolder2) target).first).getState() == ContentState2.CONNECTION_ERROR)) {
                    // The view in first is set to LOADING before retry is called on the view in
                    // second, so the state shows loading while the retry runs.
                    Logger.logDebugWithTag("DefaultContentStateBehavior", "connection reestablished");
                    Logger.logDebugWithTag("DefaultContentStateBehavior", "trigger retry");
                    ((ContentStateViewWithDefaultBehavior)
                            ((MultiRoleHolder2) target).first).setState(ContentState2.LOADING);
                    ((ContentStateViewWithDefaultBehavior) ((MultiRoleHolder2) target).second).retry();
                }
                return;
        }
    }
}
