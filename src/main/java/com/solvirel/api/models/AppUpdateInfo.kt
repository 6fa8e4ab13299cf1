package com.solvirel.api.models

import java.io.Serializable

/**
 * The answer of app/upgrade: whether a newer version of the app is out for this build, and the
 * broadcast message the app shows about it. [updateCode] 0 means no update; the update check
 * (CheckForUpdatesTask) shows a code 1 message once per [messageCode] and prompts for code 2 once
 * per run of the app.
 */
data class AppUpdateInfo(
    val updateCode: Int = 0,
    val messageCode: Int = 0,
    val title: String? = null,
    val message: String? = null,
    val cancelButtonText: String? = null,
    val ctaButtonText: String? = null,
    val url: String? = null,
    val isUpdateAvailable: Boolean = false,
) : Serializable
