/*
 * Starts a suspend block in the caller's thread without dispatching. It returns either the block's
 * result at once or COROUTINE_SUSPENDED, in which case coroutineState receives the later result.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.Composer;
import androidx.work.WorkerParameters;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Library twin, moved word for word out of the union class AppHelpers
 * (kotlinx.coroutines intrinsics startUndispatchedOrReturn). It stays out of the build.
 */
public abstract class UndispatchedKt {
    /**
     * b decides what happens when the cancellation was caused by coroutineState itself: true
     * throws it, false gives back the block's own outcome.
     */
    public static final Object runCoroutine(final CoroutineState coroutineState, final boolean b, final CoroutineState coroutineState2, final Function2 function2) {
        try {
            Object invokeSuspend;
            try {
                if (false) {
                    throw (ChildCancelledException) null;
                }
                // A ContinuationLambda is called through its own two-argument invoke; any other
                // Function2 goes through ContinuationIntercepts.invokeIntercepted.
                if (!(function2 instanceof ContinuationLambda)) {
                    invokeSuspend = ContinuationIntercepts.invokeIntercepted(function2, coroutineState2, coroutineState);
                } else {
                    Intrinsics2.markArity(2, function2);
                    invokeSuspend = function2.invoke(coroutineState2, coroutineState);
                }
            } catch (final ChildCancelledException ex) {
                // The wrapped cause first fails coroutineState and is then rethrown to the caller.
                final Throwable t = ex.wrapped;
                coroutineState.fail(new ErrorEvent(t, false));
                throw t;
            } catch (final Throwable t) {
                // Any other throwable becomes an ErrorEvent and goes through tryResume like a
                // normal result.
                invokeSuspend = new ErrorEvent(t, false);
            }
            final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (invokeSuspend == coroutine_SUSPENDED) {
                return coroutine_SUSPENDED;
            }
            final Object tryResume = coroutineState.tryResume(invokeSuspend);
            // UNDECIDED from tryResume means the state has not completed, so the call reports a
            // suspension.
            if (tryResume == ResultMarkers.UNDECIDED) {
                return coroutine_SUSPENDED;
            }
            coroutineState.cleanup();
            if (!(tryResume instanceof ErrorEvent)) {
                return ResultMarkers.unboxResult(tryResume);
            }
            if (!b) {
                final Throwable i = ((ErrorEvent) tryResume).error;
                if (i instanceof TypedCancellationException && ((TypedCancellationException) i).reason == coroutineState) {
                    // Here the block's own outcome replaces the cancellation: its error is
                    // rethrown, or its value is returned.
                    if (invokeSuspend instanceof ErrorEvent) {
                        throw ((ErrorEvent) invokeSuspend).error;
                    }
                    return invokeSuspend;
                }
            }
            throw ((ErrorEvent) tryResume).error;
        } catch (final Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The cast to an unchecked type parameter lets any Throwable, checked or not, be thrown
     * without a throws clause. The return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
