package notificationmodel

/**
 * One entry of the notification center's list (NotificationCenterViewModel builds them from the
 * user's notifications; NotificationCenterFragment turns each into its row). [count] is the number
 * of titles a notification carries; a group of titles can be expanded to show them ([items]) and
 * collapsed again.
 */
sealed class NotificationItem {

    /** A notification with no title to open: a click dismisses it. */
    data class SimpleNotification(
        val title: String,
        val message: String,
        val count: Int,
        val dismissible: Boolean,
    ) : NotificationItem()

    /** A group of titles shown closed: a click shows [items]; without items, [action] opens its title. */
    data class ExpandableNotification(
        val title: String,
        val message: String,
        val action: NotificationAction?,
        val items: List<NotificationItem>?,
        val badge: Boolean,
        val count: Int,
        val dismissible: Boolean,
    ) : NotificationItem()

    /** The same group shown open, its [items] listed after it: a click closes it again. */
    data class CollapsibleNotification(
        val title: String,
        val message: String,
        val action: NotificationAction?,
        val items: List<NotificationItem>?,
        val badge: Boolean,
        val count: Int,
        val dismissible: Boolean,
    ) : NotificationItem()

    /** A notification (or a title of a group) whose click opens [action]'s title. */
    data class ActionNotification(
        val title: String,
        val message: String,
        val action: NotificationAction,
        val count: Int,
        val dismissible: Boolean,
    ) : NotificationItem()

    /** The banner asking to turn notifications on, which the user can close. */
    data object CloseableBanner : NotificationItem()

    /** The banner asking to turn notifications on, without a close button. */
    data object ActionBanner : NotificationItem()
}

/** What a notification opens: the title with the server id [id]. */
data class NotificationAction(val id: String)
