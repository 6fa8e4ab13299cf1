/*
 * Coroutine bound to a caller's continuation and context that cancels itself with a timeout
 * message when run as a Runnable. run builds "Timed out waiting for N ms", prefixed with the
 * coroutine's name when its context has one. It then cancels with a TypedCancellationException
 * that carries this coroutine.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public final class TimeoutCoroutine extends BaseScopeCoroutine implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, Continuation continuation) {
        super(continuation, continuation.getContext());
        this.timeMillis = timeMillis;
    }

    @Override
    public final String toString2() {
        // Example: with timeMillis 1500 the result is the base text followed by
        // "(timeMillis=1500)".
        return TextBuilders.appendAndFinish(new StringBuilder().append(super.toString2()).append("(timeMillis="), this.timeMillis, ')');
    }

    @Override
    public final void run() {
        CoroutineContext coroutineContext = this.context;
        DensityConverter.checkActive(coroutineContext);
        NamedCoroutineContext namedCoroutineContext = (NamedCoroutineContext) coroutineContext.get(NamedCoroutineContext.Key);
        String str = namedCoroutineContext != null ? namedCoroutineContext.name : null;
        String concatWithLong = ReadingFilter.concatWithLong("Timed out waiting for ", this.timeMillis, " ms");
        // Example: with name "sync" and 1500 ms the message becomes Coroutine "sync" timed out
        // waiting for 1500 ms. The first letter is lowercased to follow the prefix; this is
        // skipped when the text is empty or that letter is already lowercase.
        if (str != null) {
            StringBuilder builder = AnalyticsTracker3.newBuilder("Coroutine \"", str, "\" ");
            if (concatWithLong.length() > 0) {
                char charAt = concatWithLong.charAt(0);
                char lowerCase = Character.toLowerCase(charAt);
                if (charAt != lowerCase) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(lowerCase);
                    String substring = concatWithLong.substring(1);
                    sb.append(substring);
                    concatWithLong = sb.toString();
                }
            }
            builder.append(concatWithLong);
            concatWithLong = builder.toString();
        }
        // Cancels with the finished message, passing this coroutine so the exception records which
        // coroutine timed out.
        cancelWith(new TypedCancellationException(concatWithLong, this));
    }
}
