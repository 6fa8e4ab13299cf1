package unnamed

/**
 * The kinds of push notification the server sends, found by the message's "type" ([key]). Each
 * kind posts to its channel under its own notification id and can be switched off through its
 * [setting]. The main screen and the push listener branch on the ordinal, so the order of the
 * constants must stay as it is.
 */
enum class NotificationKind(
    @JvmField val key: String,
    @JvmField val label: String,
    @JvmField val notificationId: Int,
    @JvmField val channel: NotificationChannelType,
    @JvmField val setting: NotificationPreference
) {
    ACCOUNT_UPDATES("account_updates", "Account updates", 1, NotificationChannelType.ACCOUNT_UPDATES_CHANNEL_ID, NotificationPreference.ACCOUNT_UPDATES),
    DOWNLOAD("download", "Downloads", 2, NotificationChannelType.DOWNLOAD_CHANNEL, NotificationPreference.DOWNLOAD),
    ANNOUNCEMENTS("announcements", "Announcements", 3, NotificationChannelType.ANNOUNCEMENT_CHANNEL_ID, NotificationPreference.ANNOUNCEMENTS),
    AVAILABLE_TITLES("available_titles", "Available titles", 4, NotificationChannelType.AVAILABLE_TITLES_CHANNEL_ID, NotificationPreference.AVAILABLE_TITLES),
    TOP_CHARTS("top_charts", "Top charts", 5, NotificationChannelType.NEW_RECOMMENDATIONS_CHANNEL_ID, NotificationPreference.NEW_RECOMMENDATIONS),
    RETURN_TO_CONTENT("return_to_content", "Return to content", 6, NotificationChannelType.NEW_RECOMMENDATIONS_CHANNEL_ID, NotificationPreference.NEW_RECOMMENDATIONS),
    RECOMMENDED_CONTENT("recommended_content", "Recommended content", 7, NotificationChannelType.NEW_RECOMMENDATIONS_CHANNEL_ID, NotificationPreference.NEW_RECOMMENDATIONS),
    RECOMMENDED_INTEREST("recommended_interest", "Recommended interest", 8, NotificationChannelType.NEW_RECOMMENDATIONS_CHANNEL_ID, NotificationPreference.NEW_RECOMMENDATIONS);

    /** The name analytics and referrers use for this kind: the server's type string. */
    val typeName: String
        get() = key

    companion object {
        /** The kind for a message type, or null for a type this app does not know. */
        @JvmStatic
        fun fromType(type: String?): NotificationKind? = values().firstOrNull { it.key == type }
    }
}
