package com.solvirel.external.epubviewer.impl

/**
 * Passes the app version and OS version to the JavaScript viewer.
 */
internal suspend fun EpubViewerController.setAppAndDeviceInfo(appVersion: String, osVersion: Int) {
    // os_version goes through toQuotedString too, although osVersion is an Int.
    execute(
        """mobileAppUI.app_version_info = {platform: "android", app_version: ${appVersion.toQuotedString()}, os_version: ${osVersion.toQuotedString()}}"""
    )
}
