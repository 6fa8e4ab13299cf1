/*
 * Suspend lambda that calls owner.events.launchIn with the given scope and SymbolAction.INSTANCE.
 * invoke makes a fresh copy through create, stores the scope there and runs invokeSuspend, which
 * returns at once without suspending. Modes 0 and 1 run identical code in every method.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class SymbolSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver scope, written by create before invokeSuspend reads it; it is null on an instance
     * built by the constructor alone.
     */
    public Object scope;
    public final int mode;
    public final SymbolStore owner;

    @Override // unnamed.SuspendLambda
    public final Callback create(Object obj, Callback callback) {
        switch (this.mode) {
            case 0:
                // Each invocation gets its own instance, so one running body never shares its
                // scope with another.
                SymbolSuspendLambda symbolSuspendLambda = new SymbolSuspendLambda(this.owner, callback, 0);
                symbolSuspendLambda.scope = obj;
                return symbolSuspendLambda;
            default:
                SymbolSuspendLambda symbolSuspendLambda2 = new SymbolSuspendLambda(this.owner, callback, 1);
                symbolSuspendLambda2.scope = obj;
                return symbolSuspendLambda2;
        }
    }

    @Override // unnamed.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failed resume result before any work.
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope4 = (CoroutineScope) this.scope;
                // The getClass calls throw NullPointerException if owner or the scope is null,
                // before launchIn runs.
                this.owner.getClass();
                coroutineScope4.getClass();
                this.owner.events.launchIn(coroutineScope4, SymbolAction.INSTANCE);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope42 = (CoroutineScope) this.scope;
                this.owner.getClass();
                coroutineScope42.getClass();
                this.owner.events.launchIn(coroutineScope42, SymbolAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    public SymbolSuspendLambda(SymbolStore symbolStore, Callback callback, int i) {
        super(2, callback);
        this.mode = i;
        this.owner = symbolStore;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        CoroutineScope coroutineScope4 = (CoroutineScope) obj;
        Callback callback = (Callback) obj2;
        switch (i) {
            case 0:
                // Unit is passed as the resume value because the body has no earlier suspension to
                // resume from.
                return ((SymbolSuspendLambda) create(coroutineScope4, callback)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SymbolSuspendLambda) create(coroutineScope4, callback)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
