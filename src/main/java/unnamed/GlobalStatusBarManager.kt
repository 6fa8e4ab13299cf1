/*
 * Controls a global status bar inside an activity: setStatus records the latest status, and
 * updateVisibility decides whether the bar fades in or out and what it shows. Showing needs the
 * first entry in fragments to allow the bar (or no entry at all), the activity to allow it, at
 * least one trigger to be active and the status to be showable. Offline statuses show a message,
 * queue statuses show download progress and may announce it through percentageController, and a
 * missing status falls back to trigger-driven offline text.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.view.View

import androidx.fragment.app.Fragment

import com.solvirel.app.download.GlobalStatusBar
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity

import dagger.internal.DoubleCheck
import dagger.internal.Preconditions

import java.util.ArrayList

class GlobalStatusBarManager(
    val activity: SolvirelActionBarActivity,
    val statusBar: GlobalStatusBar
) : StatusBarController {
    /**
     * Only the first fragment is consulted; an empty list never blocks the bar.
     */
    val fragments = ArrayList<Fragment>()
    val percentageController = PercentageController(statusBar)
    val statusBarCallback = StatusBarCallback(this)
    /**
     * Last accepted status, reused when updateVisibility gets null.
     */
    var currentStatus: GlobalStatus? = null

    val globalStatusRepository = AppContainer.component.globalStatusRepositoryProvider.get()
    val downloadManagerTrigger: DownloadManagerTrigger = Preconditions.checkNotNullFromProvides(
        DownloadManagerTrigger(DoubleCheck.lazy(AppContainer.component.downloadManagerProvider).get())
    )
    val offlineDataTrigger = OfflineDataTrigger()

    val triggers = listOf<VisibilityTrigger>(downloadManagerTrigger, offlineDataTrigger)

    override fun setStatus(status: GlobalStatus) {
        // Without a connection only offline statuses are taken.
        if (!NetworkState.isOnline() && status !is OfflineStatus) {
            return
        }

        currentStatus = status
        updateVisibility(status)
    }

    fun updateVisibility(newStatus: GlobalStatus?) {

        val status = newStatus ?: currentStatus
        // A missing status counts as showable.
        val shouldShow = status?.isShowable() ?: true
        val currentFragment = fragments.firstOrNull()
        // A first fragment that is not a StatusBarHost always blocks the bar.
        val canBeShownForCurrentScreen = currentFragment == null || (currentFragment is StatusBarHost
                && (currentFragment as StatusBarHost).shouldShowGlobalStatusBar())
        Logger.debug("GlobalStatusBarManager", "canBeShownForCurrentScreen() - currentFragment: " + fragments.firstOrNull())

        if (!canBeShownForCurrentScreen || !activity.shouldShowGlobalStatusBar()
            || !triggers.any { it.isActive() } || !shouldShow) {
            // Fades out only when visible; the return below also skips every content update.
            if (statusBar.getVisibility() == View.VISIBLE) {
                val hideAnimator: Animator = ObjectAnimator.ofFloat(statusBar, View.ALPHA, 0f)
                hideAnimator.addListener(StatusAnimationListener(this, 0))
                hideAnimator.setDuration(GLOBAL_STATUS_BAR_ANIMATION_DURATION)
                hideAnimator.start()
            } else {
                Logger.warn("GlobalStatusBarManager",
                    "showGlobalStatusBar(): Global Status Bar is already hidden - redundant call to this method")
            }

            return
        }

        // Content below is refreshed even when the bar was already visible; the click listener is
        // set only when the bar is being shown.
        if (statusBar.getVisibility() == View.VISIBLE) {
            Logger.warn("GlobalStatusBarManager",
                "showGlobalStatusBar(): Global Status Bar is already visible - redundant call to this method")
        } else {
            statusBar.setOnClickListener(ClickDispatcher3(27, this))

            val animator: Animator = ObjectAnimator.ofFloat(statusBar, View.ALPHA, 1f)
            animator.addListener(StatusAnimationListener(this, 1))
            animator.duration = GLOBAL_STATUS_BAR_ANIMATION_DURATION
            animator.start()
        }

        if (status is OfflineStatus) {
            statusBar.getActiveDownloadsContent().visibility = View.GONE
            statusBar.offlineText.visibility = View.VISIBLE
            statusBar.offlineText.text = activity.resources.getString(status.messageRes)

        } else if (status is QueueStatus) {
            val controller = percentageController
            if (!controller.suppressed) {
                val view = controller.view
                val lastStatus = controller.lastStatus
                val message: StatusMessage
                // The same item count as the controller's last status gives a percentage message,
                // or EmptyMessage at 0 %; a new count gives a downloading message. Example: last 3
                // items, now 3 at 40 % yields DownloadedMessage; now 5 yields DownloadingMessage.
                if (lastStatus != null && lastStatus.itemCount == status.itemCount) {
                    message = if (status.percentage > 0) {
                        DownloadedMessage(view.context.resources.getQuantityString(
                            R.plurals.global_status_bar_downloaded_percentage_of_items,
                            status.itemCount, status.percentage, status.itemCount))
                    } else {
                        EmptyMessage
                    }
                } else {
                    val resources: Resources = view.context.resources
                    message = DownloadingMessage(resources.getQuantityString(
                        R.plurals.global_status_bar_downloading_items, status.itemCount, status.itemCount))
                }
                // Progress messages are throttled: 5 s while downloading, 30 s once items are done.
                if (message is DownloadingMessage) {
                    // Announced only if more than 5000 ms passed since controller.lastMessageTime,
                    // so a call 3 s after the last message stays silent.
                    if (System.currentTimeMillis() - controller.lastMessageTime > 5000L) {
                        controller.announce(status, message.text)
                    }
                } else if (message is DownloadedMessage) {
                    if (System.currentTimeMillis() - controller.lastMessageTime > 30000L) {
                        controller.announce(status, message.text)
                    }
                } else if (message !is EmptyMessage) {
                    // Returns before the progress views below are updated.
                    ErrorReporter.unmatchedBranch()
                    return
                }
            }
            // Runs even when the controller is suppressed.
            statusBar.offlineText.visibility = View.GONE
            statusBar.getActiveDownloadsContent().visibility = View.VISIBLE
            statusBar.downloadPercentage.text =
                activity.getString(R.string.global_status_bar_downloading_percent,
                    status.percentage, ResultUtils.formatSize(status.size))
            statusBar.downloadProgressBar.progress = status.percentage
            statusBar.downloadText.text = activity.resources.getQuantityString(
                R.plurals.global_status_bar_downloading_items, status.itemCount, status.itemCount)

        } else if (status == null) {
            // Reached only when both newStatus and currentStatus are null; the offline text then
            // depends on the triggers: paused downloads if the download trigger is also active,
            // otherwise no connection.
            statusBar.getActiveDownloadsContent().visibility = View.GONE

            if (offlineDataTrigger.isActive()) {
                val offlineMessageId = if (downloadManagerTrigger.isActive()) R.string.global_status_bar_download_paused
                    else R.string.no_internet_connection
                statusBar.offlineText.text = activity.resources.getString(offlineMessageId)
                statusBar.offlineText.visibility = View.VISIBLE
            } else {
                statusBar.offlineText.visibility = View.GONE
            }
        } else {
            // Any other status type is reported and leaves the content as it was.
            ErrorReporter.unmatchedBranch()
        }
    }

    companion object {
        /**
         * Shared by the fade-in and fade-out animators.
         */
        private const val GLOBAL_STATUS_BAR_ANIMATION_DURATION = 200L
    }
}
