/*
 * Three targets, named like the presenter's Clipboard, Search and Share fetch calls.
 */
package com.solvirel.external.epubviewer

enum class EpubViewerSelectionMode {
    CLIPBOARD,
    SEARCH,
    SHARE
}
