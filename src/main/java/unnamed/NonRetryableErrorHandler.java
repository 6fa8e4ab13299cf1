/*
 * A handler that never suppresses a throwable; shouldSuppress returns false every time.
 */
package unnamed;

public final class NonRetryableErrorHandler extends ki9 {
    @Override
    public final boolean shouldSuppress(Throwable th) {
        return false;
    }

    public NonRetryableErrorHandler(LaunchedJob launchedJob) {
        super(launchedJob);
    }
}
