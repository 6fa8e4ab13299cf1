package unnamed;

import com.datadog.android.rum.RumMonitor;
import kotlin.coroutines.CoroutineContext;
import kotlin.Lazy;

public final class ScopeHolder2 {
    public final DeviceMonitor source;
    public final CoroutineContext context;
    public final Lazy state;

    public ScopeHolder2(final DeviceMonitor source, final CoroutineContext context) {
        this.source = source;
        this.context = context;
        // The state is created lazily and is first built when getState reads it.
        // (the first commit's LazyFactory kind 3, Datadog's RUM monitor lookup; LazyFactory is a
        // library twin)
        this.state = kotlin.LazyKt.lazy(() -> com.datadog.android.rum.GlobalRumMonitor.get());

        CoroutineActionLambda action = new CoroutineActionLambda(this, null, 16);
        // The constructor starts the action at once, in a new scope made from a fresh job plus the
        // given context.
        CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.JobKt.Job(null).plus(context)), null, null, action, 3);
    }

    public final RumMonitor getState() {
        return (RumMonitor)this.state.getValue();
    }
}
