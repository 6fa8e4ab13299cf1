package unnamed

import android.app.Notification
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import com.solvirel.app.reader0.R

/**
 * The Media3 download service that audiobook downloads run in (EverandAudioDownloadService, which
 * AudioContentDownloadWorker starts with ADD_DOWNLOAD and RESUME_DOWNLOADS intents). While it
 * downloads it stays in the foreground with a progress notification on the download-progress
 * channel, like the app's other download services.
 *
 * The download manager is the app component's downloader binding; the subclass injects its own
 * lazy handle to it in onCreate before this class's onCreate asks for the manager.
 */
abstract class BaseAudioDownloadService : DownloadService(
    NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
) {

    override fun getDownloadManager(): DownloadManager =
        AppContainer.component.downloaderProvider.get() as DownloadManager

    // No scheduler: downloads waiting on requirements resume when the service next starts.
    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        // The channel is created before building so the notification has a channel to post to.
        NotificationChannelType.createChannel(NotificationChannelType.DOWNLOAD_IN_PROGRESS)
        return DownloadNotificationHelper(this, NotificationChannelType.DOWNLOAD_IN_PROGRESS.channelId)
            .buildProgressNotification(
                this,
                R.drawable.logo_white_24,
                null,
                getString(R.string.notifications_downloading_progress),
                downloads,
                notMetRequirements,
            )
    }

    companion object {
        private const val NOTIFICATION_ID = 113
    }
}
