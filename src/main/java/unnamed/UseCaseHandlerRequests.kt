package unnamed

/*
 * More requests of the use cases UseCaseHandler runs (beside UseCaseHandlerResults.kt), as its
 * cases read them.
 */

// CaseToNavigateToModuleRecommendation (case 0)

/** An item a module recommends; referenceId is null when the item carries no tracking reference. */
interface RecommendationItem {
    val referenceId: String?
}

/** An item of a search results module, tracked with the search session it was shown in. */
data class SearchModuleItem(
    override val referenceId: String?,
    val searchSessionId: String?,
    val moduleId: String?,
    val position: Int,
    val itemId: String?
) : RecommendationItem

/** A tap on a module's recommended item, in the page view (viewId) it was shown in. */
data class ModuleRecommendationClick(val item: RecommendationItem, val viewId: String?)

// CaseToNavigateCarouselViewAll (case 15)

/** What a carousel lists, which decides where its "view all" goes. */
interface CarouselKind

/** A user's own document list (ownerId's documents of the kind listId names). */
data class UserListCarousel(val ownerId: Int, val listId: DocumentFilter) : CarouselKind

/** An editorial (curated) list, opened with its title and subtitle. */
object EditorialCarousel : CarouselKind

/** The titles the user follows, opened as the library's following tab. */
object FollowingCarousel : CarouselKind

/** The carousel whose "view all" was tapped: its texts, its documents in order and its kind. */
data class ViewAllCarousel(
    val title: String?,
    val subtitle: String?,
    val documents: List<ThumbnailData>,
    val type: CarouselKind?
)

data class CarouselViewAllRequest(val carousel: ViewAllCarousel, val referrer: ReferrerType)

/** The ids of the carousel's documents, in carousel order. */
fun toDocumentIds(documents: List<ThumbnailData>): List<Int> = documents.map { it.id }

// CaseToPeekAtEpubPosition (case 21)

/** The character position of the book the scrubber is over. */
data class PeekEpubPositionRequest(val position: Int)
