@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.app.DownloadManager
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.Html
import android.view.MenuItem
import com.solvirel.app.reader0.R
import java.io.File
import java.util.Locale
import java.util.Timer
import java.util.concurrent.CancellationException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.round
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Library twin, kept out of the build: the ids of the merged suspend
 * lambda ReaderStateCoroutine (unnamed/ReaderStateCoroutine.kt) that copy library code, moved here
 * word for word with their create branches: 0 (lifecycle-livedata asFlow removing its observer),
 * 4 (kotlinx.coroutines runInterruptible), 9 (androidx.lifecycle LifecycleCoroutineScope register),
 * 21 (Room's blocking run of a suspend block on the database dispatcher). No file of the tree
 * constructs these ids. Later, 18: Room's QueryInterceptorStatement handing the statement's SQL and
 * bound arguments to the query callback, built only by BufferedFieldWriter (a copy of that statement).
 */
class ReaderStateCoroutineLibraryCases : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects the body in both create and invokeSuspend; the two when blocks must stay in step for
     * every id.
     */
    val switchId: Int
    val input: Any?
    var state: Any? = null

    /**
     * Leaves state null; for the ids that use this form, create fills state with the coroutine's
     * first argument.
     */
    constructor(o: Any?, bq: Continuation<*>?, i1: Int) : super(2, bq as Continuation<Any?>?) {
        switchId = i1
        input = o
    }

    /**
     * Carries a captured state value; create copies both state and input into each new instance
     * for these ids.
     */
    constructor(o: Any?, o1: Any?, bq: Continuation<*>?, i1: Int) : super(2, bq as Continuation<Any?>?) {
        switchId = i1
        state = o
        input = o1
    }

    public override operator fun invoke(o: Any?, o1: Any?): Any? {
        return (this.create(o, o1 as Continuation<*>) as ReaderStateCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun create(e: Any?, bq: Continuation<*>): Continuation<Unit> {
        when (this.switchId) {
            0 -> return ReaderStateCoroutine(this.state, this.input, bq, 0)
            4 -> return ReaderStateCoroutine(this.input, bq, 4).also { it.state = e }
            9 -> return ReaderStateCoroutine(this.input, bq, 9).also { it.state = e }
            18 -> return ReaderStateCoroutine(this.state, this.input, bq, 18)
            21 -> return ReaderStateCoroutine(this.input, bq, 21).also { it.state = e }
            else -> throw IllegalStateException()
        }
    }

    public override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw resume value (a value or a failure), as the bodies below check and pass it on.
        val o: Any? = resumeResult.value
        when (this.switchId) {
            0 -> {
                (this.state as ObservableValue).removeObserver(input as ValueObserver)
                return Unit
            }
            4 -> {
                val scope = this.state as CoroutineScope
                val coroutineContext = scope.coroutineContext
                val function = input as Function0<*>
                // Cancelling the coroutine's job triggers the handler registered on threadState;
                // an InterruptedException raised while function runs comes out as a
                // CancellationException with the interrupt as its cause.
                try {
                    val threadState = InterruptState()
                    threadState.cancelHandle = Logger6.invokeOnCompletion(Logger6.getJob(coroutineContext), true, threadState)
                    val updater = InterruptState.STATE_UPDATER
                    while (true) {
                        val current = updater.get(threadState)
                        if (current != 0) {
                            // Only states 0, 2 and 3 let the function run; any other value goes to
                            // invalidState.
                            if (current != 2 && current != 3) {
                                InterruptState.invalidState(current)
                                throw NullPointerException()
                            }
                        } else if (!updater.compareAndSet(threadState, current, 0)) {
                            continue
                        }
                        try {
                            return function.invoke()
                        } finally {
                            // clearInterrupt runs whether the function returns or throws.
                            threadState.clearInterrupt()
                        }
                    }
                } catch (e1: InterruptedException) {
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e1)
                }
            }
            9 -> {
                val scope = this.state as CoroutineScope
                val controller = input as LifecycleBoundController
                val lifecycle = controller.lifecycle
                // The controller observes the lifecycle only from INITIALIZED onward; otherwise
                // the whole scope is cancelled.
                if (lifecycle.currentState() >= LifecycleStage.INITIALIZED) {
                    lifecycle.addObserver(controller)
                } else {
                    scope.coroutineContext.cancel(null)
                }
                return Unit
            }
            18 -> {
                val statement = this.state as PendingStatement
                (statement.connection as StatementExecutor).execute(statement.sql, input as List<*>)
                return Unit
            }
            21 -> {
                // The scope must carry a ContinuationInterceptor; the !! throws
                // NullPointerException if it has none.
                val interceptor = (this.state as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val result = CompletionResult()
                // UNDISPATCHED starts the block on the calling thread right away, up to its first
                // suspension, before this thread starts waiting on result.
                CoroutineBuilders.launch(GlobalCoroutineScope.INSTANCE, interceptor, CoroutineStartMode.UNDISPATCHED,
                    ScopedSuspendBlock(result, input as Function2<*, *, *>, null, 9))
                // Keep blocking until the result is available, retrying when the wait is interrupted.
                while (!result.isComplete()) {
                    try {
                        // An interrupt during the wait does not end the call; the loop waits again
                        // until result reports completion.
                        return CoroutineLauncher.runBlocking(interceptor, AwaitSuspendBlock(result, null, 1))
                    } catch (e: InterruptedException) {
                        continue
                    }
                }
                // This is reached only when result was already complete before the blocking wait
                // began.
                return result.getCompletedValue()
            }
            // The other ids stay in ReaderStateCoroutine.
            else -> return null
        }
    }
}
