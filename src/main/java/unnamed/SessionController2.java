package unnamed;

import android.content.Context;

public final class SessionController2 {
    public final FontListConsumer mutableState;
    public final StateFlowWrapper state;
    public final CoroutineScope2 scope;
    public final AudioRouteCallback callback;

    public SessionController2(Context context) {
        // Rejects a null context before any state is built.
        context.getClass();
        this.mutableState = MutableStateFlowFactory.create(UnknownType.INSTANCE);
        this.state = FlowViewUtils.wrapDeferred(this.mutableState);
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Defaults8.defaultMode);
        this.callback = new AudioRouteCallback(15, this);
        // The launch comes last so the init task sees state, scope and callback already assigned.
        CoroutineLauncher.launch(this.scope, null, null, new SessionControllerInitTask(this, context, null), 3);
    }
}
