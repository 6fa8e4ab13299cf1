/*
 * Coroutine body that shows one of two preview sheets through SuspendBlock2.showSheet. Kind 0
 * passes "Simple" and the simpleSheet content. Any other kind passes "Simple Titled", the title
 * "Titled sheet" and the simpleTitledSheet content. invoke asks create for a fresh instance bound
 * to the given continuation, then runs invokeSuspend on it. That call finishes in one step without
 * suspending.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PreviewSheetContent extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final SuspendBlock2 $block;

    public PreviewSheetContent(SuspendBlock2 suspendBlock2, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.$block = suspendBlock2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored. Any nonzero kind becomes 1, so the copy always takes one
        // of the two branches below.
        switch (kind) {
            case 0:
                return new PreviewSheetContent(this.$block, continuation, 0);
            default:
                return new PreviewSheetContent(this.$block, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        int kind = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj1;
        switch (kind) {
            case 0:
                // Both branches do the same thing. The block runs on a new instance, not on this
                // one, with Unit as its resume value.
                return ((PreviewSheetContent) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PreviewSheetContent) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows if the resume value is a failure, before any sheet is shown.
                    ResultKt.throwOnFailure(obj);
                    ComposableLambda content = PreviewSheetLambdas.simpleSheet;
                    SuspendBlock2.showSheet(this.$block, "Simple", null, null, content, null, 46);
                    // Returns Unit directly, so no suspension is reported to the caller.
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    ComposableLambda content = PreviewSheetLambdas.simpleTitledSheet;
                    SuspendBlock2.showSheet(this.$block, "Simple Titled", "Titled sheet", null, content, null, 44);
                    return Unit.INSTANCE;
                }
        }
    }
}
