package unnamed

/**
 * The rows of the settings screen's option list (LoadSuccess.optionsWithCopy), in the order of
 * their ordinals: ReaderMenuViewModel2 puts the current language beside ordinal 5, the QA server
 * beside 12 and the Auth0 server beside 13, and FlowActionContinuation's settings branch runs the
 * row's navigation case by ordinal (0 account settings ... 16 remote flags). The seamless-sync
 * toggle is placed right after [SYNC_ANCHOR], the one row that navigates nowhere.
 */
enum class SettingKey {
    ACCOUNT_SETTINGS,
    BRAND_SEPARATION_FAQ,
    FAQS_AND_SUPPORT,
    REPORT_ISSUE,
    SYNC_ANCHOR,
    LANGUAGES,
    DOWNLOAD_SETTINGS,
    AUDIO_SETTINGS,
    NOTIFICATION_SETTINGS,
    PRIVACY,
    CHECK_FOR_UPDATE,
    OPEN_SOURCE_LICENSES,
    CURRENT_SERVER,
    AUTH0_SERVER,
    DEV_FEATURES,
    DATA_VIEWER,
    REMOTE_FLAGS,
}
