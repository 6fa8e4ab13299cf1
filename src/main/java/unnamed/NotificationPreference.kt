package unnamed

/**
 * The notification types the user can switch off in the settings. Each is on until the user
 * turns it off; the choice is kept in the "notification_preferences" preferences under its name.
 */
enum class NotificationPreference {
    ACCOUNT_UPDATES,
    ANNOUNCEMENTS,
    NEW_RECOMMENDATIONS,
    DOWNLOAD,
    AVAILABLE_TITLES;

    fun isEnabled(): Boolean = PreferenceStore.get("notification_preferences").getBoolean(name, true)

    /**
     * The server's name of the type, as the push token request lists it (notification_preferences):
     * the constant's name in lower case, the same strings as the push types' keys (NotificationKind).
     */
    fun getServerName(): String = name.lowercase(java.util.Locale.ROOT)
}
