package unnamed

import com.solvirel.api.models.Document

/**
 * The document of a search hit as the search results (SearchResultsLoader.toResultItem) read it,
 * from the server's document: its access, type and format, series, people, titles and ratings.
 */
class AccountInfo(private val document: Document) {
    val id: Int
        get() = document.serverId

    val title: String
        get() = document.title.orEmpty()

    val subtitle: String?
        get() = document.secondarySubtitle

    /** How the user may open the document: locked without access; null when nothing limits it. */
    val accessState: AccessState?
        get() = if (document.restrictions?.accessLevel?.level == AccessStatus.LEVEL_NO_ACCESS) LockedAccess else null

    /** What the document is sold as; the server's document carries no product, so null. */
    val details: Any?
        get() = null

    /** The document's authors (the artists of sheet music). */
    val artists: List<SearchResultArtist>
        get() = document.authors.orEmpty().map { SearchResultArtist(it.getNameOrUsername()) }

    val mediaType: DocumentType
        get() = DocumentType.values().firstOrNull { it.value == document.documentType } ?: DocumentType.UNKNOWN

    val seriesInfo: SearchResultSeriesInfo?
        get() = document.seriesCollection?.let { SearchResultSeriesInfo(it.documentCount) }

    val seriesTitle: String?
        get() = document.seriesCollection?.title

    /** The podcast show an episode or podcast belongs to. */
    val channelName: String?
        get() = document.seriesCollection?.title ?: document.firstAuthorOrPublisherName

    val format: BookFormat
        get() = if (mediaType == DocumentType.AUDIOBOOK) BookFormat.Audiobook else BookFormat.Ebook

    /** The user's own rating and the document's ratings; reading counts are not in the server's document. */
    val stats: SearchResultStats
        get() = document.rating.let { SearchResultStats(it?.currentUserRating ?: 0, it?.ratingsCount ?: 0, it?.averageRating ?: 0f, 0, 0) }

    fun isSeries(): Boolean = document.isMemberOfSeries

    fun isPodcast(): Boolean = document.isPodcastSeries

    fun isEpisode(): Boolean = document.isPodcastEpisode

    fun isEbook(): Boolean = mediaType == DocumentType.BOOK

    /** A server document is a single title, never a bundle of them. */
    fun isBundle(): Boolean = false

    fun bundleInfo(): Any? = null

    /** An unavailable book is shown as a compact entry (its title and author only). */
    fun isCompactItem(): Boolean = mediaType == DocumentType.BOOK_UNAVAILABLE

    /** The hit's document as an app document (ThumbnailData), as a search result row shows and opens it. */
    fun toDocument(): ThumbnailData = DocumentMapper.toCoreMetadataDocument(document)

    /**
     * The hit as a carousel item: the server's document as an app document (ThumbnailData, by
     * DocumentMapper.toCoreMetadataDocument, as the series list and the editorial lists map theirs),
     * labelled for analytics by the hit's id [itemId].
     */
    @Suppress("UNUSED_PARAMETER")
    fun toCarouselItem(itemId: String, searchSessionId: String, moduleId: String, position: Int): CarouselItem? =
        SearchHitCarouselItem(DocumentMapper.toCoreMetadataDocument(document), itemId)
}

/** A search hit in a carousel: its document, labelled by the hit's analytics id. */
class SearchHitCarouselItem(document: ThumbnailData, private val analyticsId: String) : CarouselItem, ThumbnailData by document {
    override fun label(): String? = analyticsId
}

/** An artist (author) of a search hit, by name. */
data class SearchResultArtist(val name: String)

/** The series of a search hit: how many titles it has. */
data class SearchResultSeriesInfo(val count: Int)

/** A search hit's ratings and reading counts. */
data class SearchResultStats(val ownRating: Int, val total: Int, val average: Float, val completed: Int, val inProgress: Int)

/** How the user may open a search hit. */
sealed class AccessState

object LockedAccess : AccessState()

data class RentedAccess(val expiresAt: Long) : AccessState()

data class TrialAccess(val endsAt: Long?) : AccessState()

object OwnedAccess : AccessState()

object SubscribedAccess : AccessState()

data class CreditAccess(val credits: Int) : AccessState()

data class PreorderAccess(val availableAt: Long) : AccessState()

/** A locked hit's product, with its purchase info. */
data class ProductDetails(val purchaseInfo: PurchaseInfo?)

data class PurchaseInfo(val product: Any?)

/** A subscription product; its tier picks the locked hit's badge. */
data class SubscriptionProduct(val tier: ProductTier?)

enum class ProductTier {
    SUBSCRIPTION,
    PURCHASE,
    RENTAL,
    FREE,
}

/** The badge a search hit shows for its access. */
sealed class SearchResultBadge

object NoBadge : SearchResultBadge()

object SubscriptionBadge : SearchResultBadge()

object PurchaseBadge : SearchResultBadge()

object RentalBadge : SearchResultBadge()

object FreeBadge : SearchResultBadge()

object LockedBadge : SearchResultBadge()

data class RentedBadge(val expiresAt: Long) : SearchResultBadge()

data class TrialBadge(val endsAt: Long) : SearchResultBadge()

object OpenTrialBadge : SearchResultBadge()

object OwnedBadge : SearchResultBadge()

object SubscribedBadge : SearchResultBadge()

data class CreditsBadge(val credits: Int) : SearchResultBadge()

data class PreorderBadge(val availableAt: Long) : SearchResultBadge()

/** The line under a search hit's title: its artists, or its episode or part count. */
sealed class ContentLabel

object NoLabel : ContentLabel()

data class EpisodeCountLabel(val count: Int) : ContentLabel()

data class PartCountLabel(val count: Int) : ContentLabel()

data class ArtistsLabel(val artists: String) : ContentLabel()

/** A search hit's rating line: the user's own rating, the average of all, or how many finished it. */
sealed class SearchResultRating

data class OwnRatingInfo(val rating: Int) : SearchResultRating()

data class AverageRatingInfo(val total: Int, val average: Float) : SearchResultRating()

data class CompletionInfo(val percent: Int, val total: Int) : SearchResultRating()

/** The hit's document as the results list reads it; null for hits without a document. */
val SearchItem.content: AccountInfo?
    get() = document?.let { AccountInfo(it) }
