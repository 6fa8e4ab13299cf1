package unnamed

/**
 * The notification types the user can switch off in the settings. Each is on until the user
 * turns it off; the choice is kept in the "notification_preferences" preferences under its name.
 */
enum class NotificationPreference(
    /** The label of the type's row in the notification settings (its channel's name). */
    @JvmField val title: Int,
) {
    ACCOUNT_UPDATES(com.solvirel.app.reader0.R.string.notifications_account_updates),
    ANNOUNCEMENTS(com.solvirel.app.reader0.R.string.announcement_notification_channel_title),
    NEW_RECOMMENDATIONS(com.solvirel.app.reader0.R.string.notification_new_recommendations),
    DOWNLOAD(com.solvirel.app.reader0.R.string.download_notification_channel_title),
    AVAILABLE_TITLES(com.solvirel.app.reader0.R.string.available_titles);

    fun isEnabled(): Boolean = PreferenceStore.get("notification_preferences").getBoolean(name, true)

    /** Whether the type's settings switch is on: the type is enabled. */
    fun isChecked(): Boolean = isEnabled()

    /**
     * The server's name of the type, as the push token request lists it (notification_preferences):
     * the constant's name in lower case, the same strings as the push types' keys (NotificationKind).
     */
    fun getServerName(): String = name.lowercase(java.util.Locale.ROOT)
}
