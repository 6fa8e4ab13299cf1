/*
 * Contract for configuring a viewer's layout, strings, theme, touch handling and content loading.
 * Most calls suspend, but setDebuggingEnabled and loadRootFile are plain calls.
 */
package com.solvirel.external.epubviewer

interface EpubViewerConfigurator {
    /**
     * Every padding and the minimum column width are given in pixels.
     */
    suspend fun setPaddings(
        topPaddingPx: Int,
        rightPaddingPx: Int,
        bottomPaddingPx: Int,
        leftPaddingPx: Int,
        minColumnWidthPx: Int
    )
    /**
     * The map is keyed by enum entries, so only EpubViewerCopyKey entries can be supplied.
     */
    suspend fun configureLocalizedUserCopy(localizedStrings: Map<EpubViewerCopyKey, String>)
    suspend fun setThemeContainer()

    fun setDebuggingEnabled(shouldDebug: Boolean)

    suspend fun disableNativeTouchHandling()

    fun loadRootFile(rootFilePath: String)
    suspend fun loadFiles(isDocumentAPreview: Boolean)
    suspend fun display()

    suspend fun setAppAndDeviceInfo(appVersion: String, osVersionNumber: Int)
}
