package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body the FCM service launches (kind 20, SolvirelFcmListenerService.showPushNotification):
 * the push handler shows [notification] under [category]. [continuation] is the decompiled form's
 * completion slot, always null where it is built.
 */
class SuspendTaskBlock(
    private val handler: PushNotificationHandler,
    private val category: NotificationKind?,
    private val notification: PushNotification,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.showNotification(category, notification)
    }
}
