/*
 * Routes the outcome of an asynchronous result to one of two targets, chosen by the constructor.
 * Variant 0 sends success to a MultiCallback's onSplashEvent and logs failures through
 * SplashActivity, disposing after either. Variant 1 passes errors to a ResultSink and posts
 * successes to it as SuccessDelivery, without disposing.
 */
package unnamed;

import com.solvirel.app.ui.SplashActivity;

public final class SafeSubscriber extends ResultObserver {
    public final int variant;
    public final Object target;

    /**
     * Constructor for variant 1, which stores the ResultSink as its target.
     */
    public SafeSubscriber(ResultSink resultSink) {
        this.variant = 1;
        this.target = resultSink;
    }

    @Override
    public final void onFailure(Throwable th) {
        switch (this.variant) {
            case 0:
                // dispose() runs in finally, so it still happens if logging throws; variant 0
                // therefore handles one outcome.
                try {
                    SplashActivity.logSessionLoadError(th);
                    return;
                } finally {
                    dispose();
                }
            default:
                ((ResultSink) this.target).onError(th);
                return;
        }
    }

    @Override
    public final void onSuccess(Object splashThumbnailInfo) {
        Object target = this.target;
        switch (this.variant) {
            case 0:
                // Even if the callback throws, dispose() still runs before the exception
                // propagates.
                try {
                    ((MultiCallback) target).onSplashEvent(splashThumbnailInfo);
                    return;
                } finally {
                    dispose();
                }
            default:
                ResultSink resultSink = (ResultSink) target;
                // Success is wrapped and posted instead of delivered in place, while errors go to
                // onError directly.
                resultSink.post(new SuccessDelivery(resultSink, splashThumbnailInfo));
                return;
        }
    }

    /**
     * Constructor for variant 0. The Assertions argument is not stored.
     */
    public SafeSubscriber(Assertions assertions, MultiCallback multiCallback) {
        this.variant = 0;
        this.target = multiCallback;
    }
}
