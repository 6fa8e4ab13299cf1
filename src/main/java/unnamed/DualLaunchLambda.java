/*
 * Coroutine body that, when run, starts two coroutines in its receiving scope. The first is a
 * MultiStageSuspendLambda built from the manager, coordinator and handler. The second is a
 * SuspendLambdaSwitch built from the manager and callback. create copies the four captured values
 * into a fresh instance and records the scope. invoke runs that copy's invokeSuspend with Unit.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.node.NodeCoordinator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class DualLaunchLambda extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * Set by create on the copy and read in invokeSuspend as the CoroutineScope that both launches
     * use.
     */
    public Object scope;
    public final BringIntoViewModifier manager;
    public final NodeCoordinator coordinator;
    public final SwitchLambda handler;
    public final MultiTaskFunction callback;
    
    public DualLaunchLambda(final BringIntoViewModifier manager, final NodeCoordinator coordinator, final SwitchLambda handler, final MultiTaskFunction callback, final Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.coordinator = coordinator;
        this.handler = handler;
        this.callback = callback;
    }
    
    @Override
    public final Continuation create(final Object scope, final Continuation continuation) {
        // A new instance per call gives each run its own continuation and scope while sharing the
        // same captured objects.
        final DualLaunchLambda dualLaunchLambda = new DualLaunchLambda(this.manager, this.coordinator, this.handler, this.callback, continuation);
        dualLaunchLambda.scope = scope;
        return (Continuation)dualLaunchLambda;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((DualLaunchLambda)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before either coroutine is launched.
        ResultKt.throwOnFailure(o);
        final CoroutineScope coroutineContextProvider = (CoroutineScope)this.scope;
        final SwitchLambda handler = this.handler;
        final BringIntoViewModifier manager = this.manager;
        final NodeCoordinator coordinator = this.coordinator;
        // The return value of this first launch is dropped. Its lambda gets 23 as its last
        // constructor argument.
        CoroutineLauncher.launch(coroutineContextProvider, null, null, new MultiStageSuspendLambda(manager, coordinator, handler, null, 23), 3);
        // The second launch's result is what the caller receives, not Unit. Its lambda gets 8 as
        // its last constructor argument.
        return CoroutineLauncher.launch(coroutineContextProvider, null, null, new SuspendLambdaSwitch(manager, this.callback, null, 8), 3);
    }
}
