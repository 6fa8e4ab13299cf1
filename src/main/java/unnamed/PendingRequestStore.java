/*
 * At construction, gathers three values: the preference store obtained through a property delegate
 * for the given context, the shared IO dispatcher instance, and a fixed key named
 * "pending_request". All three are final and set only once.
 */
package unnamed;

import android.content.Context;
import kotlin.reflect.KProperty;

/**
 * Holds the preference store, the dispatcher and the key used for a pending request.
 */
public final class PendingRequestStore {
    public final PreferenceStore preferences;
    public final ContextElement repository;
    public final NamedToken pendingRequestKey;

    public PendingRequestStore(Context context) {
        KProperty[] prop = PopupBridgeStore.delegates;
        context.getClass();

        // Looks up the store through PopupBridgeStore's first delegate property, with the context
        // as receiver.
        PreferenceStore preferenceStore = (PreferenceStore)
                PopupBridgeStore.preferencesStore.getValue(
                        PopupBridgeStore.delegates[0],
                        context
                );
        IoDispatcher dispatcher = IoDispatcher.instance;


        // The getClass calls act as null checks on the context and the dispatcher.
        context.getClass();
        dispatcher.getClass();
        this.preferences = preferenceStore;
        this.repository = dispatcher;

        NamedToken key = new NamedToken("pending_request");
        this.pendingRequestKey = key;
    }
}
