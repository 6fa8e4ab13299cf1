/*
 * Holds a state flow that starts at UnknownType.INSTANCE, a wrapper around it, a
 * default-dispatcher scope and an audio route callback. The constructor then launches an init task
 * on that scope.
 */
package unnamed;

import android.content.Context;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SessionController2 {
    public final MutableStateFlow mutableState;
    public final StateFlowWrapper state;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AudioRouteCallback callback;

    public SessionController2(Context context) {
        // Throws NullPointerException for a null context before any field is set.
        context.getClass();
        this.mutableState = StateFlowKt.MutableStateFlow(UnknownType.INSTANCE);
        this.state = new StateFlowWrapper(this.mutableState, null);
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());
        this.callback = new AudioRouteCallback(15, this);
        // Launched last so the task, which receives this, finds every field already assigned.
        CoroutineLauncher.launch(this.scope, null, null, new SessionControllerInitTask(this, context, null), 3);
    }
}
