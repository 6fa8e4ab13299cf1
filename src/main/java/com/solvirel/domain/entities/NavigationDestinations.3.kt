package com.solvirel.domain.entities

import java.io.Serializable
import navigation.BuildType
import navigation.EphemeralDuration
import navigation.ListReferrer
import navigation.MessageContent
import navigation.PageSource
import navigation.Referrer
import navigation.SourceBrand

// Serializable destinations the app can navigate to, each with its back stack policy.
sealed class NavigationDestinations(
    val isTopLevel: Boolean = false,
    val isSingleTop: Boolean = false,
    val backStackPolicy: BackStackPolicy,
) : Serializable {

    data class DocumentsApp(
        val deepLink: String,
        val sourceBrand: SourceBrand,
        val buildType: BuildType,
        val referrer: Referrer,
    ) : NavigationDestinations(
        backStackPolicy = BackStackPolicy.Default,
    )

    /**
     * A data object's equals checks only the type, so a deserialized copy still equals
     * DownloadSettings.
     */
    data object DownloadSettings : NavigationDestinations(
        isTopLevel = true,
        backStackPolicy = BackStackPolicy.Default,
    )

    data class EditorialList(
        val title: String?,
        val description: String?,
        val docIds: List<Int>,
        val referrer: ListReferrer,
    ) : NavigationDestinations(
        backStackPolicy = BackStackPolicy.Default,
    )

    /**
     * These end-of-preview objects carry no data and share the same flags; only their type tells
     * them apart.
     */
    data object EndOfPreviewAudioplayer : NavigationDestinations(
        isTopLevel = true,
        backStackPolicy = BackStackPolicy.Default,
    )
    data object EndOfPreviewEpub : NavigationDestinations(
        isTopLevel = true,
        backStackPolicy = BackStackPolicy.Default,
    )

    data object EndOfPreviewOld : NavigationDestinations(
        isTopLevel = true,
        backStackPolicy = BackStackPolicy.Default,
    )

    data class EndOfReadingAudioplayer(val docId: Int) : NavigationDestinations(
        isTopLevel = true,
        backStackPolicy = BackStackPolicy.Default,
    )

    data object EndOfReadingEpub : NavigationDestinations(
        isTopLevel = true,
        backStackPolicy = BackStackPolicy.Default,
    )

    /**
     * Args travel with the destination through Java serialization, so each element must itself be
     * Serializable or writing the destination throws NotSerializableException.
     */
    data class EphemeralMessage(
        val content: MessageContent,
        val args: List<Any> = emptyList(),
        val duration: EphemeralDuration = EphemeralDuration.SHORT,
    ) : NavigationDestinations(
        backStackPolicy = BackStackPolicy.Default,
    )

    /**
     * Every page subtype inherits isTopLevel = true and the PREMIUM-gated policy; EpubDocPage
     * takes no constructor arguments, so a subtype cannot choose different values.
     */
    sealed class EpubDocPage : NavigationDestinations(
        isTopLevel = true,
        backStackPolicy = BackStackPolicy.PlanGated(listOf(SourceBrand.PREMIUM)),
    ) {
        data class PageBlock(
            val block: Int,
            val shouldRegisterHistory: Boolean,
            val source: PageSource,
        ) : EpubDocPage()

        data class Chapter(val chapterIndex: Int, val source: PageSource) : EpubDocPage()

        data class CharacterOffset(val offset: Int, val source: PageSource) : EpubDocPage()

        data class ReferencePage(val pageNum: Int, val source: PageSource) : EpubDocPage()

        data class NextPage(val source: PageSource) : EpubDocPage()

        data class PreviousPage(val source: PageSource) : EpubDocPage()

        data class RestoreHistoryPosition(
            val charOffset: Int,
            val source: PageSource,
        ) : EpubDocPage()
    }

    /**
     * Uses the same PREMIUM gate as the EpubDocPage subtypes but keeps the default isTopLevel =
     * false.
     */
    data class EpubReader(val docId: Int) : NavigationDestinations(
        backStackPolicy = BackStackPolicy.PlanGated(listOf(SourceBrand.PREMIUM)),
    )

    data class EpubSearch(val searchQuery: String?) : NavigationDestinations(
        backStackPolicy = BackStackPolicy.PlanGated(listOf(SourceBrand.PREMIUM)),
    )

    data class ExplorePage(val themaId: Int, val title: String) : NavigationDestinations(
        backStackPolicy = BackStackPolicy.Default,
    )

}
