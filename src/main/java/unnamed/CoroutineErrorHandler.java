package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * One exception handler for three targets. Only the constructors set kind, and kind decides which
 * cast of target is valid: 0 is CaseHandler, 1 is Function1, anything else is PlanListBinding.
 */
public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;
    public final Object target;

    @Override
    public final void handleException(CoroutineContext context, Throwable error) {
        switch (this.kind) {
            case 0: {
                CaseHandler handler = (CaseHandler) this.target;
                Logger logger = handler.logger;
                String tag = handler.tag;
                // Logout failures are logged under the handler's tag as non-fatal and are not
                // rethrown.
                String message = StringFormatter.concat("Non-fatal error during logout: ", error.getMessage());
                ((Logger) logger).error(error, tag, message);
                return;
            }
            case 1: {
                // Only cancellation errors reach the callback; any other error is ignored here.
                if (error instanceof ApiException) {
                    ((Function1) this.target).invoke(error);
                }

                return;
            }
            default: {
                Logger logger = (Logger) ((PlanListBinding) this.target).logger;
                // Network errors are logged only when their response is not marked handled; every
                // other error is always logged.
                if (error instanceof ApiException) {
                    // Errors the response marks as handled are not logged
                    if (!((ApiException) error).error.isHandled()) {
                        String message = "Failed to unfollow on network - " + error.getMessage();
                        logger.getClass();
                        Logger.logFatalWithCause("FollowStore", 2, message, error);
                    }
                } else {
                    String message = "Failed to unfollow on network - " + error.getMessage();
                    logger.getClass();
                    Logger.logFatalWithCause("FollowStore", 2, message, error);
                }
                return;
            }
        }
    }

    public CoroutineErrorHandler(CaseHandler caseHandler) {
        super(ExceptionHandlerKey.INSTANCE);
        this.kind = 0;
        this.target = caseHandler;
    }

    public CoroutineErrorHandler(PlanListBinding planListBinding) {
        super(ExceptionHandlerKey.INSTANCE);
        this.kind = 2;
        this.target = planListBinding;
    }

    public CoroutineErrorHandler(Function1 function) {
        super(ExceptionHandlerKey.INSTANCE);
        this.kind = 1;
        this.target = function;
    }
}
