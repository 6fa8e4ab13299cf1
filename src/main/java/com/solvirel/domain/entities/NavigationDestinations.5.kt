package com.solvirel.domain.entities

import java.io.Serializable
import models.BundleArgs
import models.DocType
import models.DocumentSource
import models.SavedTab
import models.SubscriptionTier

/**
 * Every destination must choose a back-stack policy, while isTopLevel and isModal default to
 * false. Because the base class is Serializable, each property of a subclass must be serializable
 * as well.
 */
sealed class NavigationDestinations(
    val isTopLevel: Boolean = false,
    val isModal: Boolean = false,
    val backStackPolicy: BackStackPolicy
) : Serializable {
    data class RestartPreviewDialog(val docId: Int) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object ReturnBackInHistory : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * resultCode defaults to null, so callers may navigate up without supplying a result.
     */
    data class ReturnBackUpSiteMap(val resultCode: Int? = null) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * docId is nullable here, unlike the other document destinations.
     */
    data class ReviewDocumentForm(val docId: Int?) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    data class SaveDocumentPrompt(val docId: Int, val docType: DocType, val source: DocumentSource) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    data class SaveReminderDialog(val docId: Int) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)

    /**
     * isTopLevel = false matches the default; bundle falls back to null and selectedTab to TITLES.
     */
    data class Saved(val bundle: BundleArgs? = null, val selectedTab: SavedTab = SavedTab.TITLES) : NavigationDestinations(isTopLevel = false, backStackPolicy = BackStackPolicy.Default)
    data class SolvirelUpdatePayment(
        val authUrl: String, val authPostData: String, val updatePaymentUrl: String, val authUserName: String?, val authPassword: String?
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)

    data class SearchOld(val bundle: BundleArgs?) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    data class SearchResultsTab(val tabName: String?) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    // Only available to premium subscribers
    data class SearchWebViewResults(val tabName: String?) : NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(SubscriptionTier.PREMIUM)))
    data object SecretSettings : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    data class Series(val seriesCollectionId: Int, val seriesTitle: String) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object SettingsBatteryRestriction : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object SettingsBatterySaver : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * type defaults to the plain-text MIME type and imageUri to null, so only title, text, subject
     * and params are required.
     */
    data class Share(
        val title: String, val text: String, val subject: String, val imageUri: String? = null, val type: String = "text/plain", val params: Map<*, *>
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)

    data class ShareQuote(val selectedText: String, val docId: Int, val isQuoteTruncated: Boolean, val docTitle: String, val docAuthor: String) :
        NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
}
