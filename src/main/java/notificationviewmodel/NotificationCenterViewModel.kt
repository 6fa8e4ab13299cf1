package notificationviewmodel

import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.ApiNotification
import com.solvirel.api.models.UserNotificationsResponse
import com.solvirel.app.SolvirelApp
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notificationmodel.NotificationAction
import notificationmodel.NotificationItem
import notificationmodel.NotificationResult
import unnamed.AppContainer
import unnamed.PreferenceStore

/**
 * The notification center: the user's notifications (users/notifications) as list items. A
 * notification with one title opens it; one with several is a group the user expands to list its
 * titles; one without titles is dismissed by a click. While the app may not post notifications, a
 * banner above the list leads to the system's notification settings. [notificationItems] is null
 * when the notifications could not be loaded (the screen then closes).
 */
class NotificationCenterViewModel : ViewModel() {

    private val items = MutableLiveData<NotificationResult?>()
    val notificationItems: LiveData<NotificationResult?> = items

    private var notifications: List<ApiNotification> = emptyList()

    /** The notification (its id) each shown item stands for. */
    private val itemIds = HashMap<NotificationItem, String>()
    private val dismissed = HashSet<String>()
    private var expandedId: String? = null
    private var selected: NotificationItem? = null
    private var bannerClosed = false

    /** Loads the notifications again each time the screen comes to the front. */
    fun onResume() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                ApiClient.get(ApiRequests.UserNotifications.create()).callSynchronously()
            }
            if (result.isSuccess) {
                notifications = (result.data as UserNotificationsResponse).notifications.toList()
                publish()
            } else {
                items.value = null
            }
        }
    }

    /** The notification the user tapped; dismissSimple and expandItems act on it. */
    fun markSelected(item: NotificationItem) {
        selected = item
    }

    fun dismissSimple() {
        val item = selected as? NotificationItem.SimpleNotification ?: return
        itemIds[item]?.let { dismissed.add(it) }
        publish()
    }

    fun expandItems() {
        val item = selected as? NotificationItem.ExpandableNotification ?: return
        expandedId = itemIds[item]
        publish()
    }

    fun collapseItems() {
        expandedId = null
        publish()
    }

    /** Opens the title [actionId] names on its book page; [direct] is false for a title of a group. */
    fun performAction(actionId: String, direct: Boolean) {
        val docId = actionId.toIntOrNull() ?: return
        val referrer = if (direct) "notification_center" else "notification_center_group"
        viewModelScope.launch {
            AppContainer.component.navigator().navigate(
                NavigationDestinations.BookPage(docId = docId, isDirectReading = false, isFromReader = false, referrer = referrer)
            )
        }
    }

    /** The banner's and the toolbar's action: the system's notification settings of the app. */
    fun onPrimaryAction() {
        val app = SolvirelApp.instance
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, app.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
    }

    fun onCloseBanner() {
        bannerClosed = true
        publish()
    }

    /**
     * The screen is gone: the newest notification shown counts as seen (kept in the
     * "notification_center" preferences), on [scope] since the screen's own scope ends with it.
     */
    fun release(scope: CoroutineScope) {
        val newest = notifications.maxOfOrNull { it.timestamp } ?: return
        scope.launch(Dispatchers.IO) {
            PreferenceStore.get("notification_center").edit().putInt("last_seen_timestamp", newest).apply()
        }
    }

    private fun publish() {
        val list = ArrayList<NotificationItem>()
        itemIds.clear()
        if (!bannerClosed && !NotificationManagerCompat.from(SolvirelApp.instance).areNotificationsEnabled()) {
            list.add(NotificationItem.CloseableBanner)
        }
        for (notification in notifications) {
            if (notification.id in dismissed) continue
            val titles = notification.documents.map {
                NotificationItem.ActionNotification(it.title.orEmpty(), notification.title, NotificationAction(it.serverId.toString()), 1, false)
            }
            val item = when {
                titles.isEmpty() -> NotificationItem.SimpleNotification(notification.title, notification.message, 0, true)
                titles.size == 1 ->
                    NotificationItem.ActionNotification(notification.title, notification.message, titles[0].action, 1, false)
                notification.id == expandedId -> NotificationItem.CollapsibleNotification(
                    notification.title, notification.message, null, titles, !notification.read, titles.size, false
                )
                else -> NotificationItem.ExpandableNotification(
                    notification.title, notification.message, null, titles, !notification.read, titles.size, false
                )
            }
            itemIds[item] = notification.id
            list.add(item)
            // An open group lists its titles after it.
            if (item is NotificationItem.CollapsibleNotification) {
                list.addAll(titles)
            }
        }
        items.value = NotificationResult(list)
    }
}
