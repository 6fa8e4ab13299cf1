package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubViewerCopyKey

/**
 * Updates the localized copy for various static strings used in web viewer.
 *
 * @param copies a map of localized copy keys to values
 */
internal fun EpubViewerController.configureLocalizedUserCopy(copies: Map<EpubViewerCopyKey, String>) {
    // An empty map sends an empty object literal; every key and value goes through toQuotedString.
    execute("mobileAppUI.configLocalizedUserCopy({${copies.map { (key, value) -> "${key.key.toQuotedString()}: ${value.toQuotedString()}" }.joinToString(", ")}})")
}
