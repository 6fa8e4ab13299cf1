package com.solvirel.navigationia.transformer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import com.solvirel.app.SolvirelApp
import unnamed.ActivityTarget
import unnamed.ContentTarget
import unnamed.ContributionType
import unnamed.DialogFragmentTarget
import unnamed.DialogTarget
import unnamed.FragmentTarget
import unnamed.IntentTarget
import unnamed.NavTarget
import unnamed.NotificationTarget
import unnamed.TabTarget

/**
 * Each subtype fixes a navigation target plus the extras that target reads. Subtypes leave unused
 * fields at their defaults.
 */
internal sealed class IntentNavDestination(
    open val target: NavTarget?,
    open val className: String? = null,
    open val code: Int? = null,
    private val bundle: Bundle? = null,
    open val onActivityResult: Int = 0,
    open val resColor: Int? = 0,
    open val intent: Intent? = null,
    open val index: Int? = null,
    open val pos: Int? = null
) {
    
    data object SettingsDeviceStorage : IntentNavDestination(
        target = IntentTarget,
        intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS),
    )
    
    data object SettingsBatterySaver : IntentNavDestination(
        target = IntentTarget,
        intent = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS),
    )
    
    data object SettingsBatteryRestriction : IntentNavDestination(
        target = IntentTarget,
        intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            /**
             * The settings screen reads which app to show from this "package:" URI.
             * SolvirelApp.instance is read when the object is first accessed, so it must be set by
             * then.
             */
            data = Uri.parse("package:" + SolvirelApp.instance.packageName)
        },
    )
    
    data object SettingsNotificationsOreo : IntentNavDestination(
        target = NotificationTarget,
        className = Settings.ACTION_APP_NOTIFICATION_SETTINGS,
        bundle = Bundle().apply { putString(Settings.EXTRA_APP_PACKAGE, SolvirelApp.instance.packageName) },
    )
    
    data object SettingsLanguage : IntentNavDestination(
        target = DialogTarget,
        className = "com.solvirel.presentationia.dialogs.settings.LanguagePreferencesDialogPresenter",
    )
    
    data object SettingsFeatureFlags : IntentNavDestination(
        target = FragmentTarget,
        className = "com.solvirel.app.account.RemoteFeatureFlagFragment",
    )
    
    data object SettingsFAQSupport : IntentNavDestination(
        target = FragmentTarget,
        className = "com.solvirel.app.account.HelpCenterFragment",
        resColor = 37,
        bundle = Bundle().apply {
            putBoolean("ARG_CONTACT_US", false)
        }
    )
    
    data object SettingsKnowledgeBase : IntentNavDestination(
        target = ContentTarget,
    )
    
    data object SettingsSecretConfig : IntentNavDestination(
        target = ActivityTarget,
        className = "com.solvirel.app.configuration.ConfigurationActivity",
    )
    
    data object SettingsQAServer : IntentNavDestination(
        target = DialogTarget,
        className = "com.solvirel.presentationia.dialogs.settings.QAServerDialogPresenter",
    )
    
    data object SettingsAuth0Server : IntentNavDestination(
        target = DialogTarget,
        className = "com.solvirel.presentationia.dialogs.settings.Auth0ServerDialogPresenter",
    )
    
    data object SettingsPrivacy : IntentNavDestination(
        target = FragmentTarget,
        className = "com.solvirel.app.account.SettingsPrivacyFragment",
    )
    
    data object SettingsDataViewer : IntentNavDestination(
        target = ContentTarget,
    )
    
    data object SettingsDevFeatures : IntentNavDestination(
        target = ActivityTarget,
        className = "com.solvirel.app.features.DevFeaturesCategoryListActivity",
    )
    
    data object SettingsNotificationsLollipop : IntentNavDestination(
        target = FragmentTarget,
        className = "com.solvirel.app.account.SettingsNotificationsFragment",
    )
    
    data object SettingsDownload : IntentNavDestination(
        target = FragmentTarget,
        className = "com.solvirel.app.account.SettingsManageDownloadsFragment",
    )
    
    data object SettingsOSSLicenses : IntentNavDestination(
        target = DialogFragmentTarget,
        className = "com.solvirel.app.ui.fragments.LicenseInfoDialogFragment",
    )
    
    data class SettingsTopLevel(val navBundle: Bundle?) : IntentNavDestination(
        target = TabTarget,
        className = "com.solvirel.presentation.settings.fragment.SettingsTopFragment",
        bundle = buildBundle(navBundle)
    ) {
        companion object {
            private fun buildBundle(navBundle: Bundle?) = Bundle().apply {
                // The caller's extras are copied first so the fixed tab key below overwrites any
                // ARG_SELECTED_TAB they carry. A null navBundle leaves only the tab key.
                navBundle?.let { putAll(it) }

                putString("ARG_SELECTED_TAB", "ACCOUNT")
            }
        }

        // Same as passing null: the bundle then holds only the selected tab.
        constructor() : this(null)
    }

    data class ShareQuote(
        val docId: Int,
        val selectedText: String,
        val docTitle: String,
        val isQuoteTruncated: Boolean,
        val docAuthor: String
    ) : IntentNavDestination(
        target = ActivityTarget,
        className = "com.solvirel.app.ui.ShareQuoteActivity",
        bundle = Bundle().apply {
            putString("selected_text", selectedText)
            putInt("doc_id", docId)
            putBoolean("is_quote_truncated", isQuoteTruncated)
            putString("doc_title", docTitle)
            putString("doc_author", docAuthor)
        }
    ) {
        // Uses the same five properties as the generated equals, so equal quotes hash alike. Only
        // the mixing order differs from the declaration order.
        override fun hashCode(): Int {
            var result = selectedText.hashCode()
            result = 31 * result + docId.hashCode()
            result = 31 * result + isQuoteTruncated.hashCode()
            result = 31 * result + docTitle.hashCode()
            return 31 * result + docAuthor.hashCode()
        }

        override fun toString(): String =
            "ShareQuote(selectedText=$selectedText, docId=$docId, isQuoteTruncated=$isQuoteTruncated, " +
                "docTitle=$docTitle, docAuthor=$docAuthor)"
    }

    data class ShowContributorListDrawer(
        val contributorIds: List<Int>,
        val contributionType: ContributionType
    ) : IntentNavDestination(
        target = FragmentTarget,
        className = "com.solvirel.presentation.bookpage.ContributorListFragment",
        bundle = Bundle().apply {
            /**
             * Stored as a primitive IntArray. An empty list gives an empty array, not a missing
             * key.
             */
            putIntArray("contributor_list", contributorIds.toIntArray())
            putSerializable("contribution_type", contributionType)
        }
    )

    data class SearchTabOld(val navBundle: Bundle?) : IntentNavDestination(
        target = TabTarget,
        className = "com.solvirel.app.discover_modules.SearchModulesFragmentOld",
        bundle = buildBundle(navBundle)
    ) {
        companion object {
            private fun buildBundle(navBundle: Bundle?) = Bundle().apply {
                // As in SettingsTopLevel, the caller's extras go in first and the fixed tab key is
                // written last. Here the tab is BROWSE.
                navBundle?.let { putAll(it) }

                putString("ARG_SELECTED_TAB", "BROWSE")
            }
        }

        constructor() : this(null)
    }

    class SearchWebViewResults(
        target: NavTarget?,
        className: String?,
        code: Int?,
        bundle: Bundle?,
        onActivityResult: Int,
        resColor: Int?,
        intent: Intent?,
        index: Int?,
        pos: Int?,
    ) : IntentNavDestination(target, className, code, bundle, onActivityResult, resColor, intent, index, pos) {
        /**
         * Every instance equals every other, whatever was passed to the constructor. This is why
         * hashCode is a constant 0.
         */
        override fun equals(other: Any?): Boolean = this === other || other is SearchWebViewResults

        override fun hashCode(): Int = 0

        override fun toString(): String = "SearchWebViewResults(tabName=null)"
    }

    class Series protected constructor() :
        IntentNavDestination(null, null, null, null, 0, null, null, null, null) {
        /**
         * All instances compare equal. Since hashCode always throws, a Series cannot be put in a
         * hash-based set or used as a map key.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Series

        override fun hashCode(): Int {
            0.hashCode()
            // The series title is null, so hashing it fails.
            throw NullPointerException()
        }

        override fun toString(): String = "Series(seriesCollectionId=0, seriesTitle=null)"
    }

    /**
     * Equality and hashing come only from the wrapped intent. Every other field keeps its
     * superclass default.
     */
    data class ShareSheet(override val intent: Intent) : IntentNavDestination(IntentTarget)
}
