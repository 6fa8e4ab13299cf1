package com.solvirel.navigationia.transformer

import android.os.Bundle
import java.util.Locale
import unnamed.AudioPlayerNavType
import unnamed.ChapterSource
import unnamed.DialogNavType
import unnamed.DocumentType
import unnamed.PlayerSettingsSource
import unnamed.ReaderNavType
import unnamed.ShareCardNavType
import unnamed.WebpageNavType

/**
 * Base for every navigation target: navType selects how the target is opened, name is the
 * receiver's class name or null, and bundle carries the arguments. Subclasses compare only their
 * own public properties, because a Bundle does not override equals and would make equal
 * destinations compare unequal.
 */
public sealed class IntentNavDestination(
    private val navType: Any,
    /**
     * Class name of the receiver fragment/dialog.
     */
    private val name: String?,
    private val deeplink: String? = null,
    private val bundle: Bundle? = null,
) {
    /**
     * Only the three strings are exposed as properties. The user name and password exist solely as
     * null entries in the bundle.
     */
    public class AuthenticatedWebpage(
        public val authUrl: String,
        public val authPostData: String,
        public val webpageUrl: String,
    ) : IntentNavDestination(
        WebpageNavType(),
        "com.solvirel.presentation.account.AuthenticatedWebViewFragment",
        bundle = Bundle().apply {
            putString("auth_url", authUrl)
            putString("auth_post_data", authPostData)
            putString("page_url", webpageUrl)
            /**
             * putString with a null value still puts the key into the bundle, so the receiver
             * finds these two keys present but reading either gives null.
             */
            putString("auth_username", null)
            putString("auth_password", null)
        },
    ) {
        // The user name and password are always null, so equality depends only on the three URL
        // and post data fields.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthenticatedWebpage) return false
            if (authUrl != other.authUrl) return false
            if (authPostData != other.authPostData) return false
            return webpageUrl == other.webpageUrl
        }

        override fun hashCode(): Int {
            var result = authUrl.hashCode()
            result = 31 * result + authPostData.hashCode()
            result = 31 * result + webpageUrl.hashCode()
            // The always-null user name and password only add their factors.
            result = 961 * result
            return result
        }

        override fun toString(): String {
            return "AuthenticatedWebpage(authUrl=$authUrl, authPostData=$authPostData, webpageUrl=$webpageUrl, authUserName=null, authPassword=null)"
        }
    }

    /**
     * The bundle keys doc_id, referrer, start_offset and should_autoplay_on_start match those in
     * AudioRetryDialog. Renaming one here without renaming it there makes the receivers read
     * different keys.
     */
    public class AudioPlayer3(
        public val docId: Int,
        public val referrer: String,
        public val startOffset: Int?,
        public val shouldAutoplay: Boolean,
        public val isAudiobook: Boolean,
        public val documentType: String,
    ) : IntentNavDestination(
        AudioPlayerNavType,
        "com.solvirel.presentation.audio.player.AudioPlayerFragment",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putBoolean("should_autoplay_on_start", shouldAutoplay)
            /**
             * The key is written only for a non-null offset, so the receiver can tell "no offset"
             * (key absent) from an offset of 0. Reading an absent key with getInt gives 0, so a
             * reader that ignores the key check loses that difference.
             */
            startOffset?.let { putInt("start_offset", it) }
            putString("referrer", referrer)
            putBoolean("is_audiobook", isAudiobook)
            putString("document_type", documentType)
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioPlayer3) return false
            if (docId != other.docId) return false
            if (referrer != other.referrer) return false
            if (startOffset != other.startOffset) return false
            if (shouldAutoplay != other.shouldAutoplay) return false
            if (isAudiobook != other.isAudiobook) return false
            return documentType == other.documentType
        }

        override fun hashCode(): Int {
            // Same prime-31 fold as a data class. For example, with docId 5 the first step gives
            // 5, and the next gives 31 * 5 + referrer.hashCode().
            var result = docId.hashCode()
            result = 31 * result + referrer.hashCode()
            // A null offset contributes 0, the same as an offset of 0, because Int.hashCode is the
            // value itself. The two then hash alike but are not equal, which hashing allows.
            result = 31 * result + (startOffset?.hashCode() ?: 0)
            result = 31 * result + shouldAutoplay.hashCode()
            result = 31 * result + isAudiobook.hashCode()
            result = 31 * result + documentType.hashCode()
            return result
        }

        override fun toString(): String {
            return "AudioPlayer3(docId=$docId, referrer=$referrer, startOffset=$startOffset, shouldAutoplay=$shouldAutoplay, isAudiobook=$isAudiobook, documentType=$documentType)"
        }
    }

    public class AudioplayerExitDialog(
        public val docId: Int,
        public val exitDialogType: String,
    ) : IntentNavDestination(
        DialogNavType,
        "com.solvirel.presentationia.audioplayer.AudioExitDialogPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putString("exit_dialog_type", exitDialogType)
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioplayerExitDialog) return false
            if (docId != other.docId) return false
            return exitDialogType == other.exitDialogType
        }

        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + exitDialogType.hashCode()
            return result
        }

        override fun toString(): String {
            return "AudioplayerExitDialog(docId=$docId, type=$exitDialogType)"
        }
    }

    /**
     * A singleton with no bundle, so every navigation to it is identical.
     */
    public object AudioSkipIntervalMenu : IntentNavDestination(
        AudioPlayerNavType,
        "com.solvirel.presentation.audio.player.screen.AudioSkipIntervalFragment",
    ) {
        /**
         * With a single instance, identity and type checks give the same answer. The fixed
         * hashCode below only has to stay constant to agree with this.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is AudioSkipIntervalMenu
        }

        override fun hashCode(): Int {
            return 1497950449
        }

        override fun toString(): String {
            return "AudioSkipIntervalMenu"
        }
    }

    public object AudioSleepTimerMenu : IntentNavDestination(
        AudioPlayerNavType,
        "com.solvirel.presentation.audio.player.screen.SleepTimerFragment",
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is AudioSleepTimerMenu
        }

        override fun hashCode(): Int {
            return 1836299963
        }

        override fun toString(): String {
            return "AudioSleepTimerMenu"
        }
    }

    public class AudioShareCard(
        public val docId: Int,
        public val documentType: DocumentType,
        public val sourcePage: String,
    ) : IntentNavDestination(
        ShareCardNavType,
        "com.solvirel.presentation.audio.player.screen.ShareCardFragment",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            /**
             * putSerializable accepts only a Serializable value, so this compiles only while
             * DocumentType stays Serializable. The receiver must read it back with the same type.
             */
            putSerializable("document_type", documentType)
            putString("page", sourcePage)
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioShareCard) return false
            if (docId != other.docId) return false
            if (documentType != other.documentType) return false
            return sourcePage == other.sourcePage
        }

        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + documentType.hashCode()
            result = 31 * result + sourcePage.hashCode()
            return result
        }

        override fun toString(): String {
            return "AudioShareCard(docId=$docId, documentType=$documentType, sourcePage=$sourcePage)"
        }
    }

    public object AutoplaySettingsSheet : IntentNavDestination(
        AudioPlayerNavType,
        "com.solvirel.presentation.audio.player.screen.AudioAutoplaySettingsFragment",
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is AutoplaySettingsSheet
        }

        override fun hashCode(): Int {
            return -940401551
        }

        override fun toString(): String {
            return "AutoplaySettingsSheet"
        }
    }

    public class AudioRetryDialog(
        public val docId: Int,
        public val startOffset: Int?,
        public val referrer: String,
        public val shouldAutoplay: Boolean,
    ) : IntentNavDestination(
        DialogNavType,
        "com.solvirel.presentationia.dialogs.audio.AudioErrorRetryDialogPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putString("referrer", referrer)
            /**
             * As in AudioPlayer3, start_offset is left out of the bundle when the offset is null.
             */
            startOffset?.let { putInt("start_offset", it) }
            putBoolean("should_autoplay_on_start", shouldAutoplay)
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioRetryDialog) return false
            if (docId != other.docId) return false
            if (referrer != other.referrer) return false
            if (startOffset != other.startOffset) return false
            return shouldAutoplay == other.shouldAutoplay
        }

        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + referrer.hashCode()
            result = 31 * result + (startOffset?.hashCode() ?: 0)
            result = 31 * result + shouldAutoplay.hashCode()
            return result
        }

        override fun toString(): String {
            return "AudioRetryDialog(docId=$docId, referrer=$referrer, offset=$startOffset, shouldAutoplay=$shouldAutoplay)"
        }
    }

    public class AudioPlayerSettings(
        public val source: PlayerSettingsSource,
    ) : IntentNavDestination(
        AudioPlayerNavType,
        "com.solvirel.presentation.audio.player.screen.PlayerSettingsScreenFragment",
        bundle = Bundle().apply {
            putString("player_settings_source", source.name.lowercase(Locale.ROOT))
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioPlayerSettings) return false
            return source == other.source
        }

        override fun hashCode(): Int {
            return source.hashCode()
        }

        override fun toString(): String {
            return "AudioPlayerSettings(source=$source)"
        }
    }

    public class AudioWifiDownloadAlertModal(
        public val docId: Int,
        public val referrer: String,
        public val savedLibrarySource: String,
    ) : IntentNavDestination(
        DialogNavType,
        "com.solvirel.presentationia.dialogs.audio.AudioWifiDownloadAlertDialogPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putString("referrer", referrer)
            putString("saved_library_source", savedLibrarySource)
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioWifiDownloadAlertModal) return false
            if (docId != other.docId) return false
            if (referrer != other.referrer) return false
            return savedLibrarySource == other.savedLibrarySource
        }

        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + referrer.hashCode()
            result = 31 * result + savedLibrarySource.hashCode()
            return result
        }

        override fun toString(): String {
            return "AudioWifiDownloadAlertModal(docId=$docId, referrer=$referrer, savedLibrarySource=$savedLibrarySource)"
        }
    }

    public class AudioWifiStreamingAlertModal(
        public val docId: Int,
        public val startOffset: Int?,
        public val referrer: String,
    ) : IntentNavDestination(
        DialogNavType,
        "com.solvirel.presentationia.dialogs.audio.AudioWifiStreamingAlertDialogPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putString("referrer", referrer)
            startOffset?.let { putInt("start_offset", it) }
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioWifiStreamingAlertModal) return false
            if (docId != other.docId) return false
            if (referrer != other.referrer) return false
            return startOffset == other.startOffset
        }

        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + referrer.hashCode()
            result = 31 * result + (startOffset?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AudioWifiStreamingAlertModal(docId=$docId, referrer=$referrer, offset=$startOffset)"
        }
    }

    public class BlockUserConfirmationDialog(
        public val userIdToBlock: Int,
    ) : IntentNavDestination(
        DialogNavType,
        "com.solvirel.presentationia.dialogs.reporting.BlockUserConfirmationDialogPresenter",
        bundle = Bundle().apply {
            putInt("user_id_to_block", userIdToBlock)
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BlockUserConfirmationDialog) return false
            return userIdToBlock == other.userIdToBlock
        }

        override fun hashCode(): Int {
            return userIdToBlock.hashCode()
        }

        override fun toString(): String {
            return "BlockUserConfirmationDialog(userIdToBlock=$userIdToBlock)"
        }
    }

    public class BulkRemoveFromFollowingConfirmationDialog(
        public val docIds: List<Int>,
    ) : IntentNavDestination(
        DialogNavType,
        "com.solvirel.presentationia.dialogs.following.BulkUnfollowItemConfirmationPresenter",
        bundle = Bundle().apply {
            /**
             * The list becomes an IntArray because a Bundle has no slot for List<Int>. The order
             * of ids is kept, and duplicates are kept too.
             */
            putIntArray("doc_ids", docIds.toIntArray())
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BulkRemoveFromFollowingConfirmationDialog) return false
            // List equality is order-sensitive, so docIds [1, 3] and [3, 1] give unequal
            // destinations even though they hold the same ids.
            return docIds == other.docIds
        }

        override fun hashCode(): Int {
            return docIds.hashCode()
        }

        override fun toString(): String {
            return "BulkRemoveFromFollowingConfirmationDialog(docIds=$docIds)"
        }
    }

    /**
     * No class name and no bundle are passed, so name is null and the reader arguments live only
     * in these properties. Whatever handles ReaderNavType must read them from here.
     */
    public class BookPage(
        public val referrer: String,
        public val docId: Int,
        public val pageNumber: Int,
        public val isDirectReading: Boolean,
        public val isFromReader: Boolean,
    ) : IntentNavDestination(ReaderNavType) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BookPage) return false
            if (docId != other.docId) return false
            if (isDirectReading != other.isDirectReading) return false
            if (isFromReader != other.isFromReader) return false
            if (referrer != other.referrer) return false
            return pageNumber == other.pageNumber
        }

        /**
         * The fields are folded in a different order from the constructor. That is harmless as
         * long as the same fields are used as in equals.
         */
        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + isDirectReading.hashCode()
            result = 31 * result + isFromReader.hashCode()
            result = 31 * result + referrer.hashCode()
            result = 31 * result + pageNumber.hashCode()
            return result
        }

        override fun toString(): String {
            return "BookPage(docId=$docId, isDirectReading=$isDirectReading, isFromReader=$isFromReader, referrer=$referrer, pageNumber=$pageNumber)"
        }
    }

    /**
     * Like BookPage, this passes no name or bundle, so chapterIndex and source reach the handler
     * only through the properties.
     */
    public class Chapter(
        public val chapterIndex: Int,
        public val source: ChapterSource,
    ) : IntentNavDestination(ReaderNavType) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Chapter) return false
            if (chapterIndex != other.chapterIndex) return false
            return source == other.source
        }

        override fun hashCode(): Int {
            var result = chapterIndex.hashCode()
            result = 31 * result + source.hashCode()
            return result
        }

        override fun toString(): String {
            return "Chapter(chapterIndex=$chapterIndex, source=$source)"
        }
    }

}
