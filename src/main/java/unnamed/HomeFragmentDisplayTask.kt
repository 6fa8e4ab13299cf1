/*
 * Runs one of two home-screen display steps on a HomeFragment, chosen by mode. Mode 0 refreshes
 * the feed modules only when the view exists and the lifecycle is at least STARTED; otherwise it
 * just marks a refresh as pending. On the refresh path it also records embedded-message timings,
 * starts the home view model's work and attaches a draw listener. Any other mode detaches that
 * listener, turns on fast refresh and reports app startup as fully displayed.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.solvirel.app.home.HomeFragment
import kotlinx.coroutines.launch

class HomeFragmentDisplayTask(
  private val fragment: HomeFragment,
  private val mode: Int,
) : Runnable {
  override fun run() {
    when (mode) {
      0 -> {
        // Cleared on every mode-0 run, including the deferred path below.
        fragment.homeLoadPosted = false

        if (fragment.view == null ||
            fragment.lifecycle.currentState < Lifecycle.State.STARTED
        ) {
          fragment.modulesRefreshPending = true
        } else {
          fragment.contentStateView.setState(ContentState2.OK_HIDDEN)
          fragment.refreshModules(true)

          // On the mixed home feed, time the embedded message row once it has content
          val isHomeContext = fragment.contentType?.name == "mixed" ||
              fragment.contentType == null
          if (isHomeContext) {
            val viewModel = fragment.moduleCallbacks.value as PlacementViewModel
            val embeddedState = viewModel.uiState.state.value
            val hasEmbeddedContent = (embeddedState as PlacementUiState).placement != null
            if (hasEmbeddedContent) {
              val appStartTracker = fragment.appStartTracker
              // Each timing is recorded at most once, guarded by its own flag and by canReport;
              // insertHeaderRow itself runs on every pass where a placement is present.
              if (appStartTracker.canReport() && !appStartTracker.embeddedMsgReceived) {
                appStartTracker.embeddedMsgReceived = true
                appStartTracker.embeddedMsgCount = 1
                appStartTracker.embeddedFirstMsgMs = SystemClock.elapsedRealtime()
              }
              fragment.homeScreenController.insertHeaderRow(CarouselData.HomeModuleType.client_embedded_message)
              val rowTracker = fragment.appStartTracker
              if (rowTracker.canReport() && !rowTracker.embeddedRowRendered) {
                rowTracker.embeddedRowRendered = true
                rowTracker.embeddedRowMs = SystemClock.elapsedRealtime()
              }
            }
          }

          fragment.homeViewModel?.let { viewModel ->
            val resumed = fragment.isResumed
            val work = SuspendWorkLambda(viewModel, resumed, 3)
            // The work is launched in the view model's scope, so it is cancelled when that view
            // model is cleared rather than when this runnable ends.
            viewModel.viewModelScope.launch { work.invoke(null) }
          }

          // Watch the next draw of the feed while the screen is resumed
          if (fragment.isResumed) {
            // An earlier listener is removed first, so this path leaves at most one
            // HomeDrawListener attached.
            fragment.removeDrawListener()
            val recyclerView = fragment.recyclerView
            val drawListener = HomeDrawListener(recyclerView, fragment)
            fragment.drawListener = drawListener
            recyclerView.viewTreeObserver.addOnDrawListener(drawListener)
          }
        }
      }
      else -> {
        fragment.removeDrawListener()
        fragment.useFastRefresh = true

        // Report app startup as fully displayed only once
        val appStartTracker = fragment.appStartTracker
        if (!appStartTracker.fullyDisplayedReported) {
          appStartTracker.fullyDisplayedReported = true
          // A content-ready time that is already set is kept; 0 means unset and is replaced with
          // the current elapsed time.
          if (appStartTracker.contentReadyMs == 0L) {
            appStartTracker.contentReadyMs = SystemClock.elapsedRealtime()
          }
          appStartTracker.startupTraces.current().stop()
          appStartTracker.report()
          Logger.logDebugWithTag("AppStartTracker", "Reported app fully displayed")
        }
      }
    }
  }
}
