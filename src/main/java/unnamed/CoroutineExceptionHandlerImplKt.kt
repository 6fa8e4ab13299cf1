package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/*
 * Library twin, left out of the build: kotlinx.coroutines CoroutineExceptionHandlerImplKt
 * (handleUncaughtCoroutineException: runs the service-loaded handlers, then the thread's uncaught
 * exception handler), moved word for word out of AppUtils.kt; no app code calls it (the library's
 * kotlinx.coroutines.handleCoroutineException serves).
 */

@Suppress("UNCHECKED_CAST")
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // Each handler runs in turn. A handler that throws is reported to the current thread's
    // uncaught handler, and the remaining handlers still run.
    for (handler in kt4.a as List<CoroutineExceptionHandler>) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            // Failures of a handler are reported with the original exception attached
            val toReport = if (exception === t) {
                exception
            } else {
                RuntimeException("Exception while trying to handle coroutine exception", t).also {
                    bc7.a(it, exception)
                }
            }
            val thread = Thread.currentThread()
            val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
            try {
                uncaughtExceptionHandler.uncaughtException(thread, toReport)
            } catch (ignored: Throwable) {
            }
        }
    }
    // A failure here is ignored, so the original exception still reaches the uncaught handler
    // below even when every handler succeeded.
    try {
        bc7.a(exception, mx5(context))
    } catch (ignored: Throwable) {
    }
    val thread = Thread.currentThread()
    val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
    try {
        uncaughtExceptionHandler.uncaughtException(thread, exception)
    } catch (ignored: Throwable) {
    }
}
