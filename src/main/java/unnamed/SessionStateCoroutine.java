/*
 * Runs one of two short suspend bodies against a SessionStateOwner, chosen by mode: one creates
 * the owner's pendingState and the other releases it. invoke builds a fresh instance through
 * create and runs its body with Unit. Neither body suspends, and both return Unit. Each body also
 * launches a SuspendTaskLambda4 on the owner's coroutine scope, but only when the owner's
 * colorScheme is set.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class SessionStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 creates the pending state, any other value releases it
    public final int mode;
    public final SessionStateOwner owner;

    public SessionStateCoroutine(SessionStateOwner sessionStateOwner, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.owner = sessionStateOwner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any nonzero mode becomes 1 in the new instance, which keeps the release behaviour.
        switch (this.mode) {
            case 0:
                return new SessionStateCoroutine(this.owner, continuation, 0);
            default:
                return new SessionStateCoroutine(this.owner, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ((SessionStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SessionStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                CoroutineSingletons suspendState3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows when the coroutine was resumed with a failure result.
                ResultKt.throwOnFailure(obj);
                SessionStateOwner sessionStateOwner = this.owner;
                // Creation happens only when no state exists, so a repeated call keeps the current
                // state and launches nothing.
                if (sessionStateOwner.pendingState == null) {
                    PendingState pendingState = new PendingState();
                    ColorScheme2 colorScheme2 = sessionStateOwner.colorScheme;
                    if (colorScheme2 != null) {
                        CoroutineLauncher.launch(sessionStateOwner.getCoroutineScope(), null, null, new SuspendTaskLambda4(colorScheme2, pendingState, null, 2), 3);
                    }
                    // The state is stored whether or not a task was launched, so a missing
                    // colorScheme still leaves a pending state.
                    sessionStateOwner.pendingState = pendingState;
                }
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspendState32 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                SessionStateOwner sessionStateOwner2 = this.owner;
                PendingState pendingState2 = sessionStateOwner2.pendingState;
                // Release runs only for an existing state. The task gets a PendingStateCopy built
                // from it before the field is cleared, and a second release finds null and does
                // nothing.
                if (pendingState2 != null) {
                    PendingStateCopy pendingStateCopy = new PendingStateCopy(pendingState2);
                    ColorScheme2 colorScheme3 = sessionStateOwner2.colorScheme;
                    if (colorScheme3 != null) {
                        CoroutineLauncher.launch(sessionStateOwner2.getCoroutineScope(), null, null, new SuspendTaskLambda4(colorScheme3, pendingStateCopy, null, 3), 3);
                    }
                    sessionStateOwner2.pendingState = null;
                }
                return Unit.INSTANCE;
        }
    }
}
