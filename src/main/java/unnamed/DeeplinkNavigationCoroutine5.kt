/*
 * Turns an incoming deeplink URL into app navigation and reports DeeplinkSuccess or a
 * DeeplinkOutcome. navigateToDeeplink, reached through handleRequest, sends a logged-out user
 * whose app intro state is not 2 to the app intro page. Otherwise resolveDestination maps the URI
 * by app brand, using parseHomeUri for home paths and resolvePublicationDestination for content
 * items. Before the final navigation it may open the home screen and log a crosslink event, and
 * afterwards it records the destination's tab. ApiException, DocumentDeletedException and
 * IllegalArgumentException from this path become FAILURE, DOCUMENT_DELETED and INVALID_DEEPLINK.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AppIntroPage
import com.solvirel.domain.entities.NavigationDestinations.Home
import java.net.URI
import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.domain.entities.NavigationDestinations.AccountFlow
import com.solvirel.domain.entities.NavigationDestinations.AlertDialog
import com.solvirel.domain.entities.NavigationDestinations.BookPage
import com.solvirel.domain.entities.NavigationDestinations.FAQArticle
import com.solvirel.domain.entities.NavigationDestinations.HeroIssueWithArticlesList
import com.solvirel.domain.entities.NavigationDestinations.InterestPage
import com.solvirel.domain.entities.NavigationDestinations.NotificationsSettings
import com.solvirel.domain.entities.NavigationDestinations.TopCharts
import com.solvirel.domain.entities.NavigationDestinations.TopLevelSettings

class DeeplinkNavigationCoroutine5(
    val accountRepository: AccountRepository,
    val navigator: Navigator,
    val analytics: AnalyticsTracker5,
    val contentRouter: Any?,
    val logTag: String
) : BaseUseCase(Logger) {

    /**
     * Overrides the base use case's fallback value with FAILURE.
     */
    override val fallbackResult: Any? = DeeplinkOutcome.FAILURE

    override val useCaseName: String = "CaseToNavigateDeepLink"

    /**
     * A request that is not a DeeplinkRequest fails this cast with ClassCastException before
     * navigateToDeeplink runs, so none of its catch clauses apply.
     */
    override suspend fun handleRequest(request: Any?): Any? = navigateToDeeplink(request as DeeplinkRequest)

    /**
     * Opens a deeplink. While the app intro is still needed, only the app intro page is opened.
     * Otherwise the destination is resolved, the home screen is opened first when required,
     * and the outcome is logged.
     */
    suspend fun navigateToDeeplink(deeplinkRequest: DeeplinkRequest): Any? { return try {
        // Intro is needed only for a user who is not logged in and whose app intro state differs
        // from 2; a logged-in user always goes on to destination resolution.
        val accountIsLoggedOut = (
            !accountRepository.isLoggedIn() &&
                accountRepository.getAppIntroState() != 2
            )
        // URI.create throws IllegalArgumentException for a malformed URL, which the last catch
        // turns into INVALID_DEEPLINK.
        val uri = URI.create(deeplinkRequest.url)
        if (accountIsLoggedOut) {
            // A present content item id is parsed to Int; a non-numeric id throws
            // NumberFormatException, an IllegalArgumentException, so it also ends as
            // INVALID_DEEPLINK. A URL without one passes null.
            val onboardingDocId = UrlPatterns.extractId(UrlPatterns.CONTENT_ITEM_PATH, uri)
                ?.let { Integer.parseInt(it) }
            val onboardingCta = UrlPatterns.isSaveForLater(uri)
            val appIntroPage = AppIntroPage(
                accountRepository.getAppIntroState(),
                onboardingDocId,
                onboardingCta
            )
            // The intro state is cleared only after the intro page opens; on failure it stays as
            // it was.
            return if (navigator.navigateTo(appIntroPage)) {
                accountRepository.clearAppIntroState()
                logger.info(
                    logTag,
                    "Navigate to deeplink ${deeplinkRequest.url} but app intro needed : open app intro page with success"
                )
                DeeplinkSuccess
            } else {
                logger.logMessage(
                    logTag,
                    "Navigate to deeplink ${deeplinkRequest.url} : failed to open app intro page"
                )
                DeeplinkOutcome.FAILURE
            }
        }

        // A null referrer is passed as an empty string; it becomes the title that book page and
        // list destinations receive.
        val destination = resolveDestination(uri, deeplinkRequest.referrer.orEmpty()) ?: kotlin.run {
            logger.logMessage(
                logTag,
                "Failure to navigate to deeplink ${deeplinkRequest.url} because deeplink invalid"
            )
            return DeeplinkOutcome.INVALID_DEEPLINK
        }

        // Every destination other than Home gets the home screen opened first, except for links
        // whose referrer is the search webview or an embedded message.
        if (destination !is Home &&
            deeplinkRequest.referrer != "search_webview" &&
            deeplinkRequest.referrer != "embedded_message"
        ) {
            if (!navigator.navigateTo(Home())) {
                logger.logMessage(
                    logTag,
                    "Failure to navigate to deeplink ${deeplinkRequest.url} because can't navigate to the home screen first"
                )
                return DeeplinkOutcome.FAILURE
            }
        }

        // Each &-separated pair maps its text before the first = to the text after it, or to null
        // with no =; text after a second = is dropped, and a repeated key keeps its last value.
        // Example: "referrer=a&end_location" gives referrer to a and end_location to null.
        val queryParams = uri
            .query
            ?.split("&")
            ?.associate {
                it.split("=").let { parts -> parts[0] to parts.getOrNull(1) }
            }
        val launchedFromSource = queryParams?.get("launched_from_source")
        val referrerValue = queryParams?.get("referrer")
        val endLocation = queryParams?.get("end_location")

        // The crosslink event needs both launched_from_source and referrer; end_location and
        // doc_id may be null, and doc_id is filled only for a BookPage destination.
        if (launchedFromSource != null && referrerValue != null) {
            analytics.logEvent(
                "CROSSLINK_END_RECIPIENT",
                mapOf(
                    pairs = arrayOf(
                        "launched_from_source" to launchedFromSource,
                        "end_location" to endLocation,
                        "doc_id" to (destination as? BookPage)?.docId,
                        "referrer" to referrerValue
                    )
                )
            )
        }

        // After a successful navigation, a destination that maps to a tab updates the selected
        // tab; a failed navigation returns FAILURE without a log line.
        if (navigator.navigate(destination)) {
            destination.getNavigationTabRoute()?.let(
                accountRepository::setSelectedTab
            )
            logger.info(logTag, "Navigate with success to deeplink ${deeplinkRequest.url} (destination $destination)")
            DeeplinkSuccess
        } else {
            DeeplinkOutcome.FAILURE
        }
    } catch (apiException: ApiException) {
        logger.error(
            apiException,
            logTag,
            message = "Failure to navigate to deeplink ${deeplinkRequest.url}"
        )
        DeeplinkOutcome.FAILURE
    } catch (documentDeletedException: DocumentDeletedException) {
        // A link to a deleted document is logged under useCaseName and returns DOCUMENT_DELETED
        // rather than FAILURE.
        logger.warn(useCaseName, "Invalid deeplink to document deleted from server")
        DeeplinkOutcome.DOCUMENT_DELETED
    } catch (illegalArgumentException: IllegalArgumentException) {
        logger.error(
            illegalArgumentException,
            useCaseName,
            message = "Failure to navigate to deeplink ${deeplinkRequest.url} because deeplink invalid"
        )
        DeeplinkOutcome.INVALID_DEEPLINK
    }
    }

    // The members below stood in DeeplinkNavigationCoroutine.kt as a class of their own, with the
    // constructor (presenter: MyBooksMainCoroutineEventsPresenterV2, navigator, logTag, analytics,
    // contentRouter: ContentRouter): they are the rest of this deep-link case (navigateToDeeplink
    // resolves its destination with resolveDestination), moved here word for word,
    // since the tree builds DeeplinkNavigationCoroutine under that name as a merged use case with
    // other constructors. Its presenter is this case's account repository.
    val presenter: AccountRepository get() = accountRepository
    //
    // The former class header: class DeeplinkNavigationCoroutine( val presenter: MyBooksMainCoroutineEventsPresenterV2, val navigator: Navigator, val logTag: String, val analytics: AnalyticsTracker5, val contentRouter: ContentRouter, ) : BaseUseCase() {


    fun parseHomeUri(uri: URI): Home? {

        // Only a path matching SHOP_PATH as a whole yields a Home, so group(0) is the entire path,
        // trimmed of one leading and one trailing slash before the case-insensitive pathName
        // comparison. Example: path "/abc/" is compared as "abc". A null path or no match returns
        // null.
        uri.path?.let { path ->
            val matcher = UrlPatterns.SHOP_PATH.matcher(path)

            if (matcher.matches()) {
                val segment = matcher.group(0) ?: return null

                val cleaned = segment.removePrefix("/").removeSuffix("/")

                // Falls back to the app mode's default scope when no scope matches the path
                var scope = SearchScope.values().find { it.pathName.equals(cleaned, ignoreCase = true) }
                if (scope != null) {
                    return Home(HomeTabEvent(scope))
                }

                // With no matching scope, PREMIUM falls back to EVERYTHING and DOCUMENTS to
                // DOCUMENTS; any other brand reports through ErrorReporter.fail and returns null.
                scope = when (presenter.appBrand) {
                    BrandIdentity.PREMIUM -> SearchScope.EVERYTHING
                    BrandIdentity.DOCUMENTS -> SearchScope.DOCUMENTS
                    else -> {
                        ErrorReporter.fail()
                        return null
                    }
                }
                return Home(HomeTabEvent(scope))
            }
        }
        return null
    }

    /**
     * Each brand's when picks the first matching branch, so order settles overlaps: for PREMIUM
     * the UGC host and path rejection runs before any route, while DOCUMENTS checks SAVED_PATH
     * before its PMP rejection. A null result becomes INVALID_DEEPLINK in navigateToDeeplink.
     */
    suspend fun resolveDestination(uri: URI, title: String): NavigationDestinations? {

        when (presenter.appBrand) {
            BrandIdentity.PREMIUM -> {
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
                        // A non-numeric id throws NumberFormatException, reported by
                        // navigateToDeeplink as INVALID_DEEPLINK; an absent id returns null.
                        val audioBookId = UrlPatterns.extractId(UrlPatterns.INTEREST_PATH, uri)?.toInt() ?: return null
                        return InterestPage(audioBookId)
                    }
                    UrlPatterns.matchesPath(UrlPatterns.PODCAST_PATH, uri) -> {
                        val documentId = UrlPatterns.extractId(UrlPatterns.PODCAST_PATH, uri)?.toInt() ?: return null
                        // A link that also matches READ_PATH opens the page with isDirectReading
                        // set; the page number here is always -1.
                        val shouldBeginPlaying = UrlPatterns.matchesPath(UrlPatterns.READ_PATH, uri)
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
            BrandIdentity.DOCUMENTS -> {
                when {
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
        // Reached only for a brand other than PREMIUM and DOCUMENTS, since every branch above
        // returns.
        ErrorReporter.fail()
        return null
    }

    /**
     * Fetches the document to pick the destination: a publication issue opens its issue list with
     * articles, any other type a book page.
     */
    suspend fun resolvePublicationDestination(uri: URI, title: String): NavigationDestinations? {
        val documentId = UrlPatterns.extractId(UrlPatterns.CONTENT_ITEM_PATH, uri)?.toInt() ?: return null
        val document = presenter.getDocumentById(documentId)
        return when (document.documentType) {
            DocumentType.PUBLICATION_ISSUE -> {
                // The publisher name is CONTENT_PATH's third group with hyphens turned into
                // spaces, so "daily-news" becomes "daily news"; a non-matching path or any
                // exception, including a null path, yields an empty name.
                val publisherName = try {
                    val matcher = UrlPatterns.CONTENT_PATH.matcher(uri.path)
                    if (matcher.matches()) matcher.group(3)!!.replace("-", " ") else ""
                }
                catch (e: Exception) {
                    ""
                }
                HeroIssueWithArticlesList(publisherName, documentId)
            }
            else -> {
                val shouldBeginPlaying = UrlPatterns.matchesPath(UrlPatterns.READ_PATH, uri)
                // Stays -1 when the query has no usable page parameter.
                var pageNumber = -1
                // Only the first "page" parameter is used
                kotlin.run loop@{
                    uri.query?.split("&")?.forEach {
                        it.split("=").let { splitStrings ->
                            if (splitStrings.count() == 2 && splitStrings[0] == "page") {
                                // A non-numeric value still ends the search, with -1, so
                                // "page=x&page=5" gives -1 and "page=12&page=3" gives 12; a pair
                                // such as "page=1=2" splits into three parts and is skipped.
                                pageNumber = splitStrings[1].toIntOrNull() ?: -1
                                return@loop
                            }
                        }
                    }
                }
                BookPage(docId = documentId, isDirectReading = shouldBeginPlaying, isFromReader = false, referrer = title, pageNumber = pageNumber)
            }
        }
    }
}

/**
 * The global tab a destination opens, as NavigationCase.navigateGlobalTab maps tabs to
 * destinations; null for a destination that is no tab.
 */
private fun NavigationDestinations.getNavigationTabRoute(): TabKey? = when (this) {
    is Home -> menu
    is TopCharts -> TabKey.TOP_CHARTS
    is NavigationDestinations.Saved -> TabKey.LIBRARY
    is TopLevelSettings -> AccountTab.ACCOUNT
    else -> null
}
