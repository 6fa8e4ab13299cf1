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
     * Kind 28 is the one kind a file builds; any other kind reports unreachable code (the others
     * are in RetryRunnableUnbuiltCases).
     */
    public RetryRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override public final void run() {
        switch (this.kind) {
            case 28: ((MatrixAnswerAdapter) this.target).requestHeaderFocus((ParcelableGroup) this.argument); break;
            // The kinds no file builds are kept in RetryRunnableUnbuiltCases (decision 35); any other
            // kind reports unreachable code.
            default: ErrorReporter.unreachable(); break;
        }
    }
}
