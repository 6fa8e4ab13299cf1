package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchInScope

/**
 * Runs [block] in the view model's scope with [context] added (Kotlin form of
 * CoroutineLauncher2.launch). A failure goes to [onError] when one is given, else to the scope as
 * usual; cancellation always passes through.
 */
fun ViewModel.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    onError: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit,
): Job = viewModelScope.launchInScope(context) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (onError == null) throw e
        onError(e)
    }
}
