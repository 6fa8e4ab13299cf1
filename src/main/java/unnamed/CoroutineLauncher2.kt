package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a view model's work in its viewModelScope, with optional callbacks around it, for Java and
 * decompiled callers (launch, execute, launchIn and launchDefault are the same call under the
 * names the callers use). Arguments: the context to add (default none), onStart (called before
 * the block), onSuccess (gets the block's result), onError (gets a failure; without it the failure
 * goes to the scope as usual), onComplete (called last, after success or failure). Bit n of mask
 * (n = 0..4) leaves the (n+1)-th of those five at its default, whatever was passed for it.
 */
object CoroutineLauncher2 {
    @JvmStatic
    fun launch(
        viewModel: ViewModel,
        context: CoroutineContext?,
        onStart: Function0<*>?,
        onSuccess: Function1<Any?, *>?,
        onError: Function1<Throwable, *>?,
        onComplete: Function0<*>?,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
        mask: Int,
    ): Job {
        val launchContext = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val start = if (mask and 2 != 0) null else onStart
        val success = if (mask and 4 != 0) null else onSuccess
        val failure = if (mask and 8 != 0) null else onError
        val complete = if (mask and 16 != 0) null else onComplete
        return viewModel.viewModelScope.launch(launchContext) {
            start?.invoke()
            try {
                val result = suspendCoroutineUninterceptedOrReturn<Any?> { cont -> block.invoke(this, cont) }
                success?.invoke(result)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if (failure == null) throw e
                failure.invoke(e)
            } finally {
                complete?.invoke()
            }
        }
    }

    @JvmStatic
    fun execute(
        viewModel: ViewModel,
        context: CoroutineContext?,
        onStart: Function0<*>?,
        onSuccess: Function1<Any?, *>?,
        onError: Function1<Throwable, *>?,
        onComplete: Function0<*>?,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
        mask: Int,
    ): Job = launch(viewModel, context, onStart, onSuccess, onError, onComplete, block, mask)

    @JvmStatic
    fun launchIn(
        viewModel: ViewModel,
        context: CoroutineContext?,
        onStart: Function0<*>?,
        onSuccess: Function1<Any?, *>?,
        onError: Function1<Throwable, *>?,
        onComplete: Function0<*>?,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
        mask: Int,
    ): Job = launch(viewModel, context, onStart, onSuccess, onError, onComplete, block, mask)

    @JvmStatic
    fun launchDefault(
        viewModel: ViewModel,
        context: CoroutineContext?,
        onStart: Function0<*>?,
        onSuccess: Function1<Any?, *>?,
        onError: Function1<Throwable, *>?,
        onComplete: Function0<*>?,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
        mask: Int,
    ): Job = launch(viewModel, context, onStart, onSuccess, onError, onComplete, block, mask)
}
