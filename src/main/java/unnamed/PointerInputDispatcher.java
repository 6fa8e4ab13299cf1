/*
 * Adapts one captured target into a pointer-input handler, with the gesture routine chosen by a
 * kind fixed at construction. Each invoke casts target to the type its kind expects. It then
 * starts the matching suspending routine in the given pointer-input scope and passes the
 * continuation along. If that routine suspends, the COROUTINE_SUSPENDED marker is returned
 * unchanged so the caller can resume it later; otherwise Unit is returned. A target of the wrong
 * type fails with ClassCastException at the cast.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerInputDispatcher implements PointerInputEventHandler {

    /**
     * Kinds 0 to 7 each pick one routine. Every value above 7, and any negative value, falls to
     * the default branch.
     */
    public final int kind;

    public final Object target;

    @Override
    public final Object invoke(
            final LocalDensityScope pointerInputScope,
            final Continuation continuation) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                Object result = CoroutineLauncher.launch(
                        pointerInputScope,
                        new GestureHandler(((androidx.compose.foundation.a) target), null, 0),
                        continuation);
                // Returning the suspension marker, rather than Unit, is what lets the coroutine
                // machinery resume this handler. The same check closes every branch.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Object result = CoroutineLauncher.launch(
                        pointerInputScope,
                        new GestureHandler(((ActionFunction) target), null, 2),
                        continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Kinds 2 and 4 go through Fetcher.fetch instead of CoroutineLauncher.launch, with a
            // trailing int argument of 7 and 3 respectively.
            case 2: {
                Object result = Fetcher.fetch(
                        pointerInputScope,
                        null,
                        new SwitchedFunction1(5, ((Function0) target)),
                        continuation,
                        7);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                GestureHandler gesture = new GestureHandler(((TextFieldCallback) target), null, 4);
                // This kind casts the scope to DensityScopeImpl and dispatches the gesture on it
                // directly rather than launching it.
                Object result = ((DensityScopeImpl) pointerInputScope).dispatch(gesture, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Object result = Fetcher.fetch(
                        pointerInputScope,
                        new ProgressSetup(((ProgressCallback) target), null),
                        new ProgressTask(((ProgressCallback) target), 2),
                        continuation,
                        3);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Object result = CoroutineLauncher.launch(
                        pointerInputScope,
                        new SyncSuspendLambda(((DragHandler) target), null),
                        continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 6: {
                CoordinatorHost owner = (CoordinatorHost) target;
                // Builds a callable reference to CoordinatorHost.tryShowContextMenu bound to the
                // target, so the gesture routine calls that method on the owner.
                ActionInvoker reference = new ActionInvoker(
                        1,
                        owner,
                        CoordinatorHost.class,
                        "tryShowContextMenu",
                        "tryShowContextMenu-k-4lQ0M(J)V",
                        0,
                        20);
                Object result = CoroutineLauncher.launch(
                        pointerInputScope,
                        new GestureHandler(reference, null, 3),
                        continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 7: {
                SelectionController controller = (SelectionController) target;
                Object state = controller.state;
                Object callbacks = controller.callbacks;
                Object sentinel = DocFileRequest.SENTINEL;
                // The request is built from the cache of the scope holder looked up for this
                // scope, so the scope must again be a DensityScopeImpl. The lambda also receives
                // the controller's state and callbacks.
                DocFileRequest request = new DocFileRequest(
                        ScopeHolders.getScopeHolder((DensityScopeImpl) pointerInputScope).cache);
                SyncSuspendLambda suspend = new SyncSuspendLambda(
                        request,
                        controller.state,
                        controller.callbacks,
                        null);
                Object result = CoroutineLauncher.launch(pointerInputScope, suspend, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            default: {
                // Builds a task from both the scope and a Gate target, and runs it through
                // runInlineCoroutine instead of launching it.
                SuspendTask2 task = new SuspendTask2(
                        pointerInputScope,
                        ((Gate) target),
                        null,
                        15);
                Object result = ComposeAppUtils.runInlineCoroutine(task, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
    }

    public PointerInputDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
