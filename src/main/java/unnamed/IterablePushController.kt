/*
 * Wraps the Iterable SDK to look up and store in-app messages and to set the user identity by
 * device id or by email. Lookups scan the message list for a matching campaign or item id and
 * return null when nothing matches. Saving inserts while holding the store's lock. The identity
 * setters log first, then run the SDK calls in a fixed order.
 */
package unnamed

import android.app.Application
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableInAppMessage as PromoCampaign

class IterablePushController(
    private val application: Application,
    private val iterableConfig: StringDecoder
) {

    private val sdk: IterableApi = IterableApi.t

    /**
     * Matches only messages whose JSON has a campaign key equal to the given id, and the first
     * match wins.
     */
    fun findMessageIdByCampaign(campaignId: String): String? {
        return sdk.f().messages.firstOrNull { message ->
            message.json?.has("campaign") == true &&
                    message.json?.getString("campaign") == campaignId
        }?.itemId
    }

    fun getNotificationsByKey(key: Long): List<PromoCampaign> {
        // Returns an empty list when the key has no entry.
        return sdk.e().notificationsByKey[key] ?: listOf()
    }

    fun saveMessage(message: PromoCampaign) {
        val messageStore = sdk.f()
        // Locks on the store object, so other code that locks the same object cannot run alongside
        // the insert.
        synchronized(messageStore) {
            messageStore.insert(message, null, null)
        }
    }

    fun setDeviceId(deviceId: String) {
        Logger.logDebugWithTag(
            "PushNotificationControllerImpl",
            "Iterable push : set new device id"
        )
        IterableApi.l(deviceId)
        // Only switch identity when the id actually changes
        if (sdk.e != deviceId) {
            sdk.k()
            sdk.d = null
            sdk.e = deviceId
            sdk.q()
            sdk.m()
        }
        sdk.n()
    }

    fun setUserEmail(userEmail: String) {
        Logger.logDebugWithTag(
            "PushNotificationControllerImpl",
            "Iterable push : set new user email"
        )
        // The task is built before IterableApi.l is called and run only after it.
        val task = sdk.emailTask(userEmail)
        IterableApi.l(userEmail)
        task.run()
        sdk.n()
    }

    fun findMessageById(messageId: String): PromoCampaign? =
        sdk.f().messages.firstOrNull { it.itemId == messageId }
}
