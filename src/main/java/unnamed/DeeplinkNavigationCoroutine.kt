package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AccountFlow
import com.solvirel.domain.entities.NavigationDestinations.AlertDialog
import com.solvirel.domain.entities.NavigationDestinations.BookPage
import com.solvirel.domain.entities.NavigationDestinations.FAQArticle
import com.solvirel.domain.entities.NavigationDestinations.HeroIssueWithArticlesList
import com.solvirel.domain.entities.NavigationDestinations.Home
import com.solvirel.domain.entities.NavigationDestinations.InterestPage
import com.solvirel.domain.entities.NavigationDestinations.NotificationsSettings
import com.solvirel.domain.entities.NavigationDestinations.TopCharts
import com.solvirel.domain.entities.NavigationDestinations.TopLevelSettings
import java.net.URI

class DeeplinkNavigationCoroutine(
    val presenter: MyBooksMainCoroutineEventsPresenterV2,
    val navigator: Navigator,
    val logTag: String,
    val analytics: AnalyticsTracker5,
    val contentRouter: ContentRouter,
) : BaseUseCase() {

    /**
     * Returns null when the path is absent or does not match SHOP_PATH.
     */
    fun parseHomeUri(uri: URI): Home? {

        uri.path?.let { path ->
            val matcher = UrlPatterns.SHOP_PATH.matcher(path)

            if (matcher.matches()) {
                // matches() requires the whole path to match, so group 0 is the full path, e.g.
                // "/abc/" becomes "abc" after trimming.
                val segment = matcher.group(0) ?: return null

                val cleaned = segment.removePrefix("/").removeSuffix("/")

                // Falls back to the app mode's default scope when no scope matches the path
                var scope = SearchScope.values().find { it.key.equals(cleaned, ignoreCase = true) }
                if (scope != null) {
                    return Home(SearchTab(scope))
                }

                // Any mode other than PRO or UGC fails the assertion and yields no destination.
                scope = when (presenter.appMode) {
                    AppMode.PRO -> SearchScope.EVERYTHING
                    AppMode.UGC -> SearchScope.DOCUMENTS
                    else -> {
                        ErrorReporter.fail()
                        return null
                    }
                }
                return Home(SearchTab(scope))
            }
        }
        return null
    }

    /**
     * Returns a navigation destination, or null when the URI is not handled in the current app
     * mode.
     */
    suspend fun resolveDestination(uri: URI, title: String): Any? {

        when (presenter.appMode) {
            AppMode.PRO -> {
                // Branches are tried in order and the first match wins, so this host check must
                // stay ahead of the path checks; otherwise those URIs would fall through to the
                // content handlers below.
                when {
                    // Don't handle UGC URIs in PMP
                    (uri.host != null && uri.path != null && UrlPatterns.ANY_QUERY.matcher(uri.host).matches()
                            && (UrlPatterns.CONTENT_PATH.matcher(uri.path).matches() || UrlPatterns.DOCS_ROOT_PATH.matcher(uri.path).matches()))
                    ->  {
                        logger.logInfo(logTag, "Handling UGC URI in Premium app: $uri")
                        return null
                    }
                    UrlPatterns.matchesPath(UrlPatterns.SAVED_PATH, uri) -> return CancelSubscriptionFlow.toSavedDestination(uri)
                    UrlPatterns.matchesPath(UrlPatterns.SHOP_PATH, uri) -> return parseHomeUri(uri)
                    UrlPatterns.matchesPath(UrlPatterns.CONTENT_ITEM_PATH, uri) -> return resolvePublicationDestination(uri, title)
                    UrlPatterns.matchesPath(UrlPatterns.AUTHOR_PATH, uri) -> return CancelSubscriptionFlow.toUserProfileDestination(uri)
                    UrlPatterns.matchesPath(UrlPatterns.LISTS_PATH, uri) -> return CancelSubscriptionFlow.toCollectionDestination(uri, title)
                    UrlPatterns.matchesPath(UrlPatterns.INTEREST_PATH, uri) -> {
                        // toInt throws on a non-numeric or overflowing id; only a missing id
                        // returns null.
                        val audioBookId = UrlPatterns.extractId(UrlPatterns.INTEREST_PATH, uri)?.toInt() ?: return null
                        return InterestPage(audioBookId)
                    }
                    UrlPatterns.matchesPath(UrlPatterns.PODCAST_PATH, uri) -> {
                        val documentId = UrlPatterns.extractId(UrlPatterns.PODCAST_PATH, uri)?.toInt() ?: return null
                        // Playback starts only when the URI also matches READ_PATH.
                        val shouldBeginPlaying = UrlPatterns.matchesPath(UrlPatterns.READ_PATH, uri)
                        // -1 is the page number also used when no page parameter is given.
                        return BookPage(docId = documentId, isDirectReading = shouldBeginPlaying, isFromReader = false, referrer = title, pageNumber = -1)
                    }
                    UrlPatterns.matchesPath(UrlPatterns.BESTSELLERS_PATH, uri) -> return TopCharts(null)
                    UrlPatterns.matchesPath(UrlPatterns.HC_ARTICLE_PATH, uri) -> {
                        val id = UrlPatterns.extractId(UrlPatterns.HC_ARTICLE_PATH, uri)?.toLong() ?: return null
                        return FAQArticle(id)
                    }
                    UrlPatterns.matchesPath(UrlPatterns.CHECKOUT_PATH, uri) -> return AccountFlow(AppScreen.DEEPLINK,
                                            AccountFlowAction.STANDARD_ACTION,
                                            AccountFlowPage.SUBSCRIBE_MODAL,
                                            null,
                                            true,
                                            null)
                    UrlPatterns.matchesPath(UrlPatterns.EXPLORE_PATH, uri) -> return Home(BrowseTab.BROWSE_TAB)
                    UrlPatterns.matchesPath(UrlPatterns.YOUR_ACCOUNT_PATH, uri) -> return TopLevelSettings(null)
                    UrlPatterns.matchesPath(UrlPatterns.NOTIFICATION_SETTINGS_PATH, uri) -> return NotificationsSettings
                    else -> return null
                }
            }
            AppMode.UGC -> {
                when {
                    // Saved links are checked before the host rejection below, so they are handled
                    // even on hosts that rejection would otherwise turn away.
                    UrlPatterns.matchesPath(UrlPatterns.SAVED_PATH, uri) -> return CancelSubscriptionFlow.toSavedDestination(uri)
                    // Don't handle PMP URIs in UGC
                    (uri.host != null && uri.path != null && UrlPatterns.ANY_PATH.matcher(uri.host).matches()
                            && (UrlPatterns.CONTENT_PATH.matcher(uri.path).matches() || UrlPatterns.SHOP_PATH.matcher(uri.path).matches()))
                    ->  {
                        logger.logInfo(logTag, "Handling PMP URI in UGC app: $uri")
                        return null
                    }
                    UrlPatterns.matchesPath(UrlPatterns.DOCS_ROOT_PATH, uri) -> return parseHomeUri(uri)
                    UrlPatterns.matchesPath(UrlPatterns.CONTENT_ITEM_PATH, uri) -> return resolvePublicationDestination(uri, title)
                    UrlPatterns.matchesPath(UrlPatterns.AUTHOR_PATH, uri) -> return CancelSubscriptionFlow.toUserProfileDestination(uri)
                    UrlPatterns.matchesPath(UrlPatterns.LISTS_PATH, uri) -> return CancelSubscriptionFlow.toCollectionDestination(uri, title)
                    UrlPatterns.matchesPath(UrlPatterns.INTEREST_PATH, uri) -> {
                        val audioBookId = UrlPatterns.extractId(UrlPatterns.INTEREST_PATH, uri)?.toInt() ?: return null
                        return InterestPage(audioBookId)
                    }
                    else -> return null
                }
            }
        }
        // Reached only for app modes other than PRO or UGC.
        ErrorReporter.fail()
        return null
    }

    /**
     * Fetches the document because its type decides between an issue list and a book page.
     */
    suspend fun resolvePublicationDestination(uri: URI, title: String): Any? {
        val documentId = UrlPatterns.extractId(UrlPatterns.CONTENT_ITEM_PATH, uri)?.toInt() ?: return null
        val document = presenter.fetchDocument(documentId)
        return when (document.documentType) {
            ContentType.Publication.PUBLICATION_ISSUE -> {
                val publisherName = try {
                    val matcher = UrlPatterns.CONTENT_PATH.matcher(uri.path)
                    // A missing group 3 throws through !! and is caught below, giving an empty
                    // publisher name; hyphens become spaces, e.g. "some-name" becomes "some name".
                    if (matcher.matches()) matcher.group(3)!!.replace("-", " ") else ""
                }
                catch (e: Exception) {
                    ""
                }
                HeroIssueWithArticlesList(publisherName, documentId)
            }
            else -> {
                val shouldBeginPlaying = UrlPatterns.matchesPath(UrlPatterns.READ_PATH, uri)
                var pageNumber = -1
                // Only the first "page" parameter is used
                run loop@{
                    // Splits the query by hand, e.g. "x=1&page=12" gives 12 and "page=abc" gives
                    // -1; "page" alone or "page=1=2" is skipped because it does not split into
                    // exactly two parts.
                    uri.query?.split("&")?.forEach {
                        it.split("=").let { splitStrings ->
                            if (splitStrings.count() == 2 && splitStrings[0] == "page") {
                                pageNumber = splitStrings[1].toIntOrNull() ?: -1
                                // Exits the whole run block, so later "page" parameters are
                                // ignored even when the first one's value is not a number.
                                return@loop
                            }
                        }
                    }
                }
                BookPage(docId = documentId, isDirectReading = shouldBeginPlaying, isFromReader = false, referrer = title, pageNumber = pageNumber)
            }
        }
    }

    suspend fun showRestrictionDialog(documentRestrictionsModel: RestrictionsContext): RestrictionDialogResult {
        // Any exception from the string lookup or the dialog is treated as a dismissal.
        try {
            val titleText = presenter.getLocalizedString("document_restrictions_dialog_title")
            val messageText = presenter.getLocalizedString("document_restrictions_dialog_message")
            val dialog = AlertDialog(titleText, messageText)
            val shouldLearnMore = navigator.showDialog(dialog)
            if (shouldLearnMore) {
                analytics.logEvent("DOCUMENT_RESTRICTED_LEARN_MORE_TAPPED", mapOf("source" to documentRestrictionsModel.name))
                return RestrictionDialogResult.LEARN_MORE_TAPPED
            }
        } catch (e: Exception) {
        }
        return RestrictionDialogResult.DISMISSED
    }

    /**
     * Only ApiException is caught and logged as null; any other exception propagates to the
     * caller.
     */
    suspend fun <T> getAnalyticsValue(event: AnalyticsEvent, key: String, block: suspend () -> T): T? {
        return try {
            block()
        } catch (exception : ApiException) {
            logger.logError(exception, logTag, "Failure getting $key for analytics event ${event.name}")
            null
        }
    }

    suspend fun buildReaderEventParams(event: AnalyticsEvent, readerStatus: EpubReaderStatus?, document: EpubFullDocument, trackedProgress: TrackedReadingProgress?): Map<String, String?> {
        val readingSessionId = getAnalyticsValue(event,"current reading session") {
            presenter.getReadingSession()?.sessionId
        }
        val isSubscriber = getAnalyticsValue(event,"user subscriber status") {
            presenter.isSubscriber()
        } == true
        val version = getAnalyticsValue(event,"epub reader version") {
            presenter.getReaderType().version
        }
        // Values are null when their source is absent, e.g. no reader status or no tracked
        // progress.
        return mapOf("doc_session" to readingSessionId?.toString(),
                "doc_id" to document.documentId.toString(),
                "format" to "mpub",
                "doc_type" to document.documentType.apiValue,
                "preview_status" to if (document.accessToken?.isTruncatedOrMissingContent == true) "preview" else "full",
                "format_id" to document.accessToken?.formatId,
                "is_subscriber" to isSubscriber.toString(),
                "offset_type" to trackedProgress?.offsetType?.key,
                "method" to readerStatus?.pageChangeSource?.name,
                "reader_version" to version,
                "document_pmp_status" to ((document.restrictionOrThrottling as? RestrictedAccessState)?.details?.isPmp ?: false).toString(),
                "access_level" to ((document.restrictionOrThrottling as? RestrictedAccessState)?.details?.accessLevel?.level.toString()),
                "start_pos" to readerStatus?.visibleStartBlockPosition?.toString(),
                "end_pos" to readerStatus?.visibleEndBlockPosition?.toString(),
                "char_start_pos" to readerStatus?.visibleStartPageCharOffset?.toString(),
                "char_end_pos" to readerStatus?.visibleEndPageCharOffset?.toString(),
                "word_count" to readerStatus?.numWordsVisible?.toString(),
                "font_scale" to readerStatus?.currentFontScale?.toString())
    }
}
