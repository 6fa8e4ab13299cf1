// Stand-in for Google Play services' push token service, for tests: a plain one that makes its own tokens. Not part
// of the app.
package com.solvirel.standin.firebase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's push token service as Firebase Messaging asks it (FirebaseInstanceIdInternal, firebase-iid-interop):
 * FirebaseMessaging.getToken() answers with its current token, and FirebaseMessaging hears of a new one through its
 * listener, as it hears of Play services' (it then hands the app's messaging service NEW_TOKEN). Firebase finds it
 * through {@link Registrar}, named in ComponentDiscoveryService's meta-data as a library's registrar is.
 */
public final class StandInTokenService implements FirebaseInstanceIdInternal {
    private final String id = "standin-" + UUID.randomUUID();
    private final List<NewTokenListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String token = newToken();

    /** Firebase's registrar for the stand-in (made by ComponentDiscovery with no arguments). */
    public static final class Registrar implements ComponentRegistrar {
        @Override
        public List<Component<?>> getComponents() {
            return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                    .factory(container -> new StandInTokenService()).build());
        }
    }

    /** Hands out a new token, as Play services does when it rotates the device's one, and tells the listeners. */
    public String refresh() {
        String fresh = newToken();
        token = fresh;
        for (NewTokenListener listener : listeners) {
            listener.onNewToken(fresh);
        }
        return fresh;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public Task<String> getTokenTask() {
        return Tasks.forResult(token);
    }

    @Override
    public void deleteToken(String senderId, String scope) {
        token = newToken();
    }

    @Override
    public void addNewTokenListener(NewTokenListener listener) {
        listeners.add(listener);
    }

    private static String newToken() {
        return "standin-fcm-" + UUID.randomUUID();
    }
}
