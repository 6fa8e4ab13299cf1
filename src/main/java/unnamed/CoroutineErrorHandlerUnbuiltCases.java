package unnamed;

// Unbuilt cases: kind 2 of CoroutineErrorHandler (the follow store's unfollow errors,
// over a PlanListBinding, which no file holds and no file builds the handler with), moved word for
// word: its constructor and its branch of handleException. Kept out like a twin until a job needs it.
public final class CoroutineErrorHandlerUnbuiltCases {
    public final int kind;
    public final Object target;

    public final void handleException(CoroutineContext context, Throwable error) {
        switch (this.kind) {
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

    public CoroutineErrorHandler(PlanListBinding planListBinding) {
        super(ExceptionHandlerKey.INSTANCE);
        this.kind = 2;
        this.target = planListBinding;
    }
}
