package com.solvirel.domain.entities

import java.io.Serializable
import model.PlayerSource
import model.Plan
import model.SavedLibrarySource

/**
 * Every destination must pick a backStackPolicy because it has no default, while isTopLevel and
 * isFullScreen default to false. Since the base is Serializable, every constructor property of a
 * subclass must also be serializable, or serialization fails at runtime with
 * NotSerializableException.
 */
sealed class NavigationDestinations(
    val isTopLevel: Boolean = false,
    val isFullScreen: Boolean = false,
    val backStackPolicy: BackStackPolicy
) : Serializable {

    data class AudioErrorModal(
        val docId: Int,
        val referrer: String,
        val offset: Int?,
        val shouldAutoplay: Boolean
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    data object AudioOptionsMenu :
        NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    data object AudioPlaybackSpeedMenu :
        NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    data class AudioPlayer3(
        val docId: Int,
        val referrer: String,
        val startOffset: Int?,
        val shouldAutoplay: Boolean,
        val isAudiobook: Boolean
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    /**
     * This is both top-level and restricted to PREMIUM, so the two flags are independent.
     */
    data class AudioPlayerExitDialog(
        val docId: Int,
        val type: String
    ) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    data class AudioPlayerSettings(
        val source: PlayerSource
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    data object AudioSkipIntervalMenu :
        NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    data object AudioSleepTimerMenu :
        NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    /**
     * Unlike the other audio destinations here, this modal uses BackStackPolicy.Default rather
     * than a PREMIUM-only restriction.
     */
    data class AudioWifiDownloadAlertModal(
        val docId: Int,
        val referrer: String,
        val savedLibrarySource: SavedLibrarySource
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)

    data class AudioWifiStreamingAlertModal(
        val docId: Int,
        val referrer: String,
        val offset: Int?
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    data class AudiobookMigrationNotification(
        val downloadSize: String,
        val docIds: List<Int>
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)

    data object AudiobookPreferences :
        NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)

    data class AuthenticatedWebpage(
        val authUrl: String,
        val authPostData: String,
        val webpageUrl: String,
        val authUserName: String?,
        val authPassword: String?
    ) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)

    data object AutoplaySettingsSheet : NavigationDestinations(
        backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM))
    )

    data class BlockUserConfirmDialog(
        val userIdToBlock: Int
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)

    /**
     * Callers that omit pageNumber pass -1, so handlers must treat -1 apart from any real page
     * value.
     */
    data class BookPage(
        val docId: Int,
        val isDirectReading: Boolean,
        val isFromReader: Boolean,
        val referrer: String,
        val pageNumber: Int = -1
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
}
