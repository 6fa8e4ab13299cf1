/*
 * Opens a full document list for a content carousel, taking a route chosen by the module's type
 * string. An issue list passes the documents' server ids straight to the issue list navigator. A
 * document carousel fetches each document in turn, converts it to an item and hands the items to
 * the document list navigator under a referrer taken from the module's analytics info. Each
 * navigation is awaited with join before the controller's isLaunching flag is cleared.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.DocumentList

internal class DocumentCarouselContinuation(
    private val repository: ModuleContext,
    private val controller: CarouselViewAllLauncher,
    private val carousel: ContentCarousel,
) {
    suspend fun invokeSuspend() {
        val repo = repository
        val carousel = carousel
        val chain = controller
        val target = repo.module
        // A type matching neither branch navigates nowhere and only clears the flag.
        when (target.type) {
            "issue_list" -> {
                val repo = chain.issueListNavigator as Navigator
                val title = carousel.title
                val documents = carousel.documents
                // Only server ids are passed on this path; no document is fetched here.
                val convertedDocuments = documents.map {
                    it.serverId
                }
                val list = DocumentList(title, convertedDocuments, Referrer.REFERRER_ISSUE_LIST)
                navigate(repo, list).join()
            }

            "document_carousel" -> {
                val results = ArrayList<DocumentItem>()
                for (document in carousel.documents) {
                    // Documents that fail to load are left out of the list
                    val item = try {
                        val documentRepository = chain.documentRepository as DocumentRepository
                        val fetched = documentRepository.fetchDocument(document.serverId)
                        toDocumentItem(fetched as FetchedDocument, document.analyticsId)
                    } catch (exception: ApiException) {
                        val error = exception.error
                        // A missing error counts as not silent and is logged; only errors marked
                        // silent skip the log.
                        if (error == null || !error.isSilent) {
                            Logging.log(
                                "CarouselViewAllLauncher",
                                2,
                                "Retrieving documents Failed - ${exception.message}",
                                exception,
                            )
                        }
                        null
                    }
                    if (item != null) {
                        results.add(item)
                    }
                }
                val repo = chain.documentListNavigator as Navigator
                val params = documentListDestination(carousel, results)
                // The referrer is picked by ordinal position, so e.g. ordinal 2 gives the home
                // referrer.
                val route = when ((repository.analyticsInfo.referer as DestinationReferer).ordinal) {
                    0 -> Referrer.REFERRER_APP_PROMO
                    1 -> Referrer.REFERRER_BROWSE
                    2 -> Referrer.REFERRER_HOME
                    3 -> Referrer.REFERRER_TOP_CHARTS_DOCUMENT
                    4 -> Referrer.REFERRER_SEARCH
                    5 -> Referrer.REFERRER_BOOKPAGE
                    6 -> Referrer.REFERRER_ARTICLE_READER
                    7 -> Referrer.REFERRER_MYLIBRARY
                    8 -> Referrer.REFERRER_CLIENT_GENERATED
                    else -> throw NoWhenBranchMatchedException()
                }
                navigate(repo, ReferredDestination(params, route)).join()
            }
        }
        // Runs once the awaited navigation has returned, or at once for an unmatched type.
        chain.isLaunching = false
    }
}
