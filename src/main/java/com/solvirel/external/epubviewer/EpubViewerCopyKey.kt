/*
 * Keys for user-facing viewer strings; each entry's key is its enum name in lower case.
 */
package com.solvirel.external.epubviewer

/**
 * configureLocalizedUserCopy in EpubViewerConfigurator takes a map keyed by these entries.
 */
enum class EpubViewerCopyKey(val key: String) {
    CHAPTER_FAILED("chapter_failed"),
    NO_CONNECTION("no_connection"),
    AUTO_RELOAD("auto_reload"),
    RETRY("retry"),
    TABLE_TOO_LARGE("table_too_large"),
    ERROR("error"),
    LOADING("loading"),
    CHAPTER_FAILED_STORAGE("chapter_failed_storage"),
    CONTENT_FAILED("content_failed"),
    CURRENTLY_OFFLINE("currently_offline"),
    NO_STORAGE("no_storage")
}
