package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] in this view model's scope; a failure is written to the app log (tagged with
 * the view model's class name) instead of reaching the main thread's uncaught-exception handler.
 * Cancellation ends the block quietly, as for any coroutine.
 */
fun ViewModel.launchSafely(block: suspend CoroutineScope.() -> Unit): Job {
    val tag = javaClass.simpleName
    return viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
        Logger.error(tag, "Launched work failed", throwable)
    }, block = block)
}
