/*
 * The viewer's loading stages, declared in order from uninitialized to displayed.
 */
package com.solvirel.external.epubviewer

enum class EpubViewerLoadingState {
    UNINITIALIZED,
    INITIALIZED,
    READY,
    DISPLAYED
}
