/*
 * Service base class that reports its callbacks as lifecycle events through registry and exposes
 * the registry's primary object as its LifecycleOwner.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.lifecycle.LifecycleOwner;

public abstract class LifecycleService extends Service implements EventSource {
    public final SurveyRuntime registry = new SurveyRuntime(this);

    @Override // unnamed.EventSource
    public final LifecycleOwner getLifecycle() {
        return (LifecycleRegistry) this.registry.primary;
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        // Throws NullPointerException for a null intent. Binding counts as a start, and no binder
        // is offered.
        intent.getClass();
        this.registry.postRunnable(LifecycleEvent.ON_START);
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        this.registry.postRunnable(LifecycleEvent.ON_CREATE);
        super.onCreate();
    }

    @Override // android.app.Service
    public void onDestroy() {
        // Both stop and destroy are posted, stop first, before the platform's own teardown runs.
        this.registry.postRunnable(LifecycleEvent.ON_STOP);
        this.registry.postRunnable(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    @Override // android.app.Service
    public final void onStart(Intent intent, int i) {
        this.registry.postRunnable(LifecycleEvent.ON_START);
        super.onStart(intent, i);
    }
}
