/*
 * Runs home fragment coroutine work picked by selector: any nonzero selector reruns the selector-0
 * body each time the fragment is started, and selector 0 loads the placement model, stamps
 * app-start timing and then collects its UI state.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.solvirel.app.home.HomeFragment
import kotlinx.coroutines.CoroutineScope

class HomeFragmentSuspendLambda(
    val fragment: HomeFragment,
    val selector: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val homeFragment = fragment
        when (selector) {
            0 -> {
                val moduleViewModel = homeFragment.moduleCallbacks.value as PlacementViewModel
                moduleViewModel.onAction(LoadAction)

                val appStartTracker = homeFragment.appStartTracker
                if (appStartTracker.canReport()) {
                    appStartTracker.embeddedObserved = true
                    // Zero means unset, so only the first run stamps the time.
                    if (appStartTracker.embeddedSyncMs == 0L) {
                        appStartTracker.embeddedSyncMs = SystemClock.elapsedRealtime()
                    }
                }

                val flow = (homeFragment.moduleCallbacks.value as PlacementViewModel).uiState
                val callback = SelectorLambda(13, homeFragment)
                flow.state.collect(LambdaFlowCollector(callback, 2))
            }
            else -> {
                val destroyed = Lifecycle.State.DESTROYED
                // The inner block is cancelled below STARTED and relaunched on each start, so
                // LoadAction is sent again.
                homeFragment.repeatOnLifecycle(Lifecycle.State.STARTED, HomeFragmentSuspendLambda(homeFragment, 0))
            }
        }
    }
}
