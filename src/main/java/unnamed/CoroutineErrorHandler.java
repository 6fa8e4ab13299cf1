package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * One exception handler for several targets. Only the constructors set kind, and kind decides which
 * cast of target is valid: 0 is CaseHandler, 1 is Function1. (Kind 2, the follow store's unfollow
 * handler over a PlanListBinding, which no file builds, stands in CoroutineErrorHandlerUnbuiltCases.)
 */
public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;
    public final Object target;

    @Override
    public final void handleException(CoroutineContext context, Throwable error) {
        switch (this.kind) {
            case 0: {
                CaseHandler handler = (CaseHandler) this.target;
                Logger logger = handler.getLogger();
                String tag = handler.getTag();
                // Logout failures are logged under the handler's tag as non-fatal and are not
                // rethrown.
                String message = Intrinsics.stringPlus("Non-fatal error during logout: ", error.getMessage());
                logger.error(error, tag, message);
                return;
            }
            case 1: {
                // Only cancellation errors reach the callback; any other error is ignored here.
                if (error instanceof ApiException) {
                    ((Function1) this.target).invoke(error);
                }

                return;
            }
        }
    }

    public CoroutineErrorHandler(CaseHandler caseHandler) {
        super(CoroutineExceptionHandler.Key);
        this.kind = 0;
        this.target = caseHandler;
    }

    public CoroutineErrorHandler(Function1 function) {
        super(CoroutineExceptionHandler.Key);
        this.kind = 1;
        this.target = function;
    }
}
