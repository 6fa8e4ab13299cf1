/*
 * Sends each credentials result, and each credentials error, to every callback in the shared
 * AuthConstants.listeners set. Iterating a CopyOnWriteArraySet walks a snapshot, so callbacks
 * added or removed during dispatch do not disturb the loop.
 */
package unnamed;

import com.auth0.android.result.Credentials;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CredentialsListenerBroadcaster implements ValueCallback2 {
    @Override
    public final void onValue(Object value) {
        Credentials credentials = (Credentials) value;
        for (ValueCallback2 callback : (CopyOnWriteArraySet<ValueCallback2>) AuthConstants.listeners) {
            callback.onValue(credentials);
        }
    }

    @Override
    public final void onEvent(AuthError authError) {
        CredentialsError error = (CredentialsError) authError;
        for (ValueCallback2 callback : (CopyOnWriteArraySet<ValueCallback2>) AuthConstants.listeners) {
            callback.onEvent(error);
        }
    }
}
