package unnamed

import android.content.pm.PackageManager
import android.os.Build
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async as startAsync
import kotlinx.coroutines.launch as startJob

/**
 * Static entry points to the kotlinx coroutine builders for Java and decompiled callers. In
 * [launch] and [async], bit 1 of mask leaves the context at its default (EmptyCoroutineContext)
 * and bit 2 the start mode at its default (CoroutineStart.DEFAULT), whatever was passed for them.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job {
        val launchContext = if (mask and 1 != 0) EmptyCoroutineContext else context!!
        val launchStart = if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!
        return scope.startJob(launchContext, launchStart, block)
    }

    /**
     * Launches [block] in the process-wide scope (AppDispatchers.scope), for work that must outlive
     * any screen, such as logout's clean-up (RunnableTask).
     */
    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = AppDispatchers.scope.startJob(block = block)

    @JvmStatic
    fun <T> async(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> T,
        mask: Int,
    ): Deferred<T> {
        val asyncContext = if (mask and 1 != 0) EmptyCoroutineContext else context!!
        return scope.startAsync(asyncContext, CoroutineStart.DEFAULT, block)
    }

    /** Blocks the calling thread until block finishes and returns its result. */
    @JvmStatic
    @JvmOverloads
    fun <T> runBlocking(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.runBlocking(context, block)

    /** Suspends the caller while block runs in context, then returns its result. */
    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /**
     * True on an Amazon Fire TV (model "AFTN" or the fire_tv system feature). There every resume
     * tells the foreground listeners of WeakListenerHub again, even while the app counts as in
     * the foreground.
     */
    @JvmStatic
    fun shouldRefresh(packageManager: PackageManager): Boolean =
        Build.MODEL.matches(Regex("AFTN")) || packageManager.hasSystemFeature("amazon.hardware.fire_tv")
}
