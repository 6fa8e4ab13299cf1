package unnamed

/**
 * Rows of the settings screens, as the callers name them. [key] is the row's string key; the
 * tree gives no other wire value, so it is the constant's name (the serializers' default).
 * The last four are the audio player's settings rows (LambdaDispatcher case 9).
 */
enum class SettingsItem {
    CHECK_FOR_UPDATES,
    BRAND_SEPARATION_FAQ,
    FAQS_AND_SUPPORT,
    REPORT_AN_ISSUE,
    ACCOUNT_INFO,
    AUDIOBOOK_PREFERENCE,
    LANGUAGE_PREFERENCE,
    MANAGE_DOWNLOADS,
    AUDIO_PLAYER_SETTINGS,
    PRIVACY,
    NOTIFICATION_SETTINGS,
    OSS_LICENSES,
    CURRENT_SERVER,
    AUTH0_SERVER,
    DEV_FEATURES,
    DATA_VIEWER,
    REMOTE_FEATURE_FLAGS,
    REPORT_ISSUE,
    PROGRESS_BAR_SETTING,
    TIME_DISPLAY_SETTING,
    SKIP_INTERVAL_SETTING;

    val key: String
        get() = name
}
