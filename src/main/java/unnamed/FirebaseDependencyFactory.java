/*
 * Serves one dependency per instance, chosen by kind: either a process-wide singleton for config,
 * remote config or sessions, or a field of the QuadHolder module. Each get fetches the value
 * again, and a null result makes checkNotNullFromProvides throw.
 */
package unnamed;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseDependencyFactory implements Factory {
    public final int kind;
    public final QuadHolder module;

    public FirebaseDependencyFactory(QuadHolder quadHolder, int i) {
        this.kind = i;
        this.module = quadHolder;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        // Kinds map as follows: 0 ConfigStore, 1 app, 2 identity, 3 primary provider, 4
        // RemoteConfigManager and 5 SessionManager. Any other value, such as 6 or -1, returns the
        // secondary provider.
        switch (i) {
            case 0:
                QuadHolder quadHolder = this.module;
                // This only checks that the module is non-null; the returned value comes from
                // ConfigStore.getInstance.
                quadHolder.getClass();
                ConfigStore configStore = ConfigStore.getInstance();
                Preconditions.checkNotNullFromProvides(configStore);
                return configStore;
            case 1:
                // Module fields are read on every call, so a later change to module.app is seen by
                // the next get.
                return (AppInstance)Preconditions.checkNotNullFromProvides(this.module.app);
            case 2:
                return (IdentityProvider)Preconditions.checkNotNullFromProvides(this.module.identity);
            case 3:
                return (ComponentProvider)Preconditions.checkNotNullFromProvides(this.module.primaryProvider);
            case 4:
                QuadHolder quadHolder2 = this.module;
                quadHolder2.getClass();
                RemoteConfigManager instance = RemoteConfigManager.getInstance();
                Preconditions.checkNotNullFromProvides(instance);
                return instance;
            case 5:
                QuadHolder quadHolder3 = this.module;
                quadHolder3.getClass();
                SessionManager instance2 = SessionManager.getInstance();
                Preconditions.checkNotNullFromProvides(instance2);
                return instance2;
            default:
                return (ComponentProvider)Preconditions.checkNotNullFromProvides(this.module.secondaryProvider);
        }
    }
}
