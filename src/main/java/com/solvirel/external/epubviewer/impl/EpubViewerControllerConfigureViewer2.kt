/*
 * Runs the viewer's whole setup as one fixed sequence on the controller. File loading comes first,
 * then copy, info, touch, theme and padding setup. After those, each callback is registered, and
 * display is called last.
 */
package com.solvirel.external.epubviewer.impl

import unnamed.Document3

/**
 * Configures the viewer, localization, and required callbacks.
 */
internal suspend fun EpubViewerController.configureViewer(
    forceLoad: Boolean,
    document: Document3,
    appInfo: String,
    deviceCode: Int,
) {
    // Each argument feeds exactly one step: forceLoad goes only to file loading, document only to
    // the default copies, and appInfo and deviceCode only to the info step.
    loadFiles(forceLoad)
    setDefaultLocalizedCopies(document)
    setAppAndDeviceInfo(appInfo, deviceCode)
    disableNativeTouchHandling()
    setThemeContainer()
    setDefaultPaddings()
    registerOnRedrawCallback()
    registerOnEndOfContentCallback()
    registerOnPositionRestoredCallback()
    registerOnScrolledBeyondCallback()
    registerOnHudToggleCallback()
    registerOnImageTapCallback()
    registerOnPageChangeStartCallback()
    registerOnPageChangeEndCallback()
    registerOnPageJumpCallback()
    registerOnHighlightTappedCallback()
    registerOnNotesTappedCallback()
    registerOnTextSelectionRemovedCallback()
    registerOnTextSelectionHandlesToggledCallback()
    registerOnTextSelectionReversedCallback()
    display()
}
