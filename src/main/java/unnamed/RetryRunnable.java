package unnamed;

/**
 * Runs one of several deferred actions chosen by kind. Target and argument are cast to the types
 * that kind expects, so a mismatched pair fails with ClassCastException only when run.
 */
public final class RetryRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * No built file constructs a kind of its own any more: kind 28 followed the others into
     * RetryRunnableUnbuiltCases; any kind reports unreachable code.
     */
    public RetryRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override public final void run() {
        switch (this.kind) {
            // The kinds no file builds are kept in RetryRunnableUnbuiltCases, with kind
            // 28, built only by DispatchLambda kind 11 of the survey SDK's MatrixAnswerAdapter, which no
            // file constructs; any other kind reports unreachable code.
            default: ErrorReporter.unreachable(); break;
        }
    }
}
