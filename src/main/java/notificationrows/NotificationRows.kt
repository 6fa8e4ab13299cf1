package notificationrows

import notificationmodel.NotificationAction
import notificationmodel.NotificationItem

/** A row of the notification center's list (NotificationAdapter binds it); [onClick] is its tap. */
interface NotificationRow {
    fun onClick()
}

interface SimpleNotificationRow : NotificationRow {
    val title: String
    val message: String
    val count: Int
    val dismissible: Boolean
}

interface ExpandableNotificationRow : NotificationRow {
    val title: String
    val message: String
    val action: NotificationAction?
    val items: List<NotificationItem>?
    val badge: Boolean
    val count: Int
    val dismissible: Boolean
}

interface CollapsibleNotificationRow : NotificationRow {
    val title: String
    val message: String
    val action: NotificationAction?
    val items: List<NotificationItem>?
    val badge: Boolean
    val count: Int
    val dismissible: Boolean
}

interface ActionNotificationRow : NotificationRow {
    val title: String
    val message: String
    val action: NotificationAction
    val count: Int
    val dismissible: Boolean
}

/** The turn-on-notifications banner; [onClose] hides it. */
interface CloseableBannerRow : NotificationRow {
    fun onClose()
}

/** The turn-on-notifications banner without a close button. */
interface BannerRow : NotificationRow
