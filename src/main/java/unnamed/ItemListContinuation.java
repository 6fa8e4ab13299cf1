/*
 * A suspend lambda taking a ListBundle, a List and a Continuation; it writes the list into one
 * slot of the bundle and returns that bundle. invoke builds a fresh instance of the same kind
 * holding the two arguments and runs invokeSuspend on it immediately. Kind 0 fills primaryList,
 * kind 1 fills secondaryList, and any other value fills tertiaryList. No branch returns
 * COROUTINE_SUSPENDED, so the caller always gets the bundle back directly.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ItemListContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * The captured arguments. invoke sets them on the new instance before invokeSuspend reads
     * them.
     */
    public ListBundle holder;
    public List items;
    public final int kind;

    /**
     * arity is forwarded to SuspendLambda, and invoke always passes 3.
     */
    public ItemListContinuation(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                // A new instance per call keeps separate invocations from sharing holder and
                // items.
                ItemListContinuation continuation = new ItemListContinuation(3, 0, (Continuation) obj3);
                continuation.holder = (ListBundle) obj;
                continuation.items = (List) obj2;
                return continuation.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                ItemListContinuation continuation = new ItemListContinuation(3, 1, (Continuation) obj3);
                continuation.holder = (ListBundle) obj;
                continuation.items = (List) obj2;
                return continuation.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ItemListContinuation continuation = new ItemListContinuation(3, 2, (Continuation) obj3);
                continuation.holder = (ListBundle) obj;
                continuation.items = (List) obj2;
                return continuation.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                ListBundle state = this.holder;
                List list = this.items;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows the exception carried by a failed Result before any list
                // slot is written.
                ResultKt.throwOnFailure(obj);
                // Mutates the passed bundle in place and returns that same object, so any other
                // reference to it sees the new list.
                state.primaryList = list;
                return state;
            }
            case 1: {
                ListBundle state = this.holder;
                List list = this.items;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                state.secondaryList = list;
                return state;
            }
            default: {
                ListBundle state = this.holder;
                List list = this.items;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                state.tertiaryList = list;
                return state;
            }
        }
    }
}
