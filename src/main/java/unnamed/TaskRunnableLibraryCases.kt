package unnamed

import android.os.Bundle
import android.util.Log
import com.fullstory.FS

/**
 * Library twin, kept out of the build: the types of TaskRunnable that copy
 * library internals and that no code creates, moved here word for word from unnamed/TaskRunnable.kt:
 * type 1 (Media3 session: notification-dismissed command to a controller) and type 2 (Firebase
 * Crashlytics disk worker: persisting a non-fatal event).
 */
class TaskRunnableLibraryCases : Runnable {
    val type: Int
    val target: Any
    val secondary: Any
    val flag: Boolean
    val callback: Any

    // Type 1: Media session
    constructor(target: PlaybackSession, flag: Boolean, secondary: ControllerHandle, callback: Runnable) {
        type = 1
        this.target = target
        this.flag = flag
        this.secondary = secondary
        this.callback = callback
    }

    // Type 2: Crashlytics disk worker
    constructor(target: SubscriptionBinding, secondary: EventRecord, callback: EventMetadata, flag: Boolean) {
        type = 2
        this.target = target
        this.secondary = secondary
        this.callback = callback
        this.flag = flag
    }

    override fun run() {
        when (type) {
            1 -> {
                val session = target as PlaybackSession
                val controllerInfo = secondary as ControllerHandle
                val closeCallback = callback as Runnable

                // The dismiss command reaches the controller before the close callback runs and
                // before the controller is removed from the session's controller list.
                if (flag) {
                    session.sendCommand(
                        controllerInfo,
                        CustomSessionCommand(Bundle.EMPTY, "androidx.media3.session.NOTIFICATION_DISMISSED_EVENT_KEY"))
                }
                closeCallback.run()
                session.sessionStub.controllers.remove(controllerInfo)
            }

            else -> {
                val owner = target as SubscriptionBinding
                val event = secondary as EventRecord
                val timestampInfo = callback as EventMetadata

                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    FS.log_d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null)
                }

                // The event is persisted under the session id from the metadata, and flag is
                // passed through unchanged.
                val writer = owner.writer as EventWriter
                writer.persistEvent(event, timestampInfo.sessionId, flag)
            }
        }
    }
}
