package unnamed

import java.text.DateFormat
import java.util.Date

/**
 * A podcast or publication the user follows, as the library's following modules show it: its
 * latest [cover], texts, when it last got a new episode or issue ([lastUpdatedMillis], null when
 * never), whether it is still followed and the newest document it holds ([followedDocumentId]).
 */
sealed class FollowedLibraryItem(
    @JvmField val itemId: Int,
    @JvmField val title: String,
    @JvmField val subtitleText: String?,
    @JvmField val cover: ThumbnailModel?,
    @JvmField val publisherUserId: Int,
    @JvmField val lastUpdatedMillis: Long?,
    @JvmField val isFollowing: Boolean,
    @JvmField val latestDocumentId: Int,
) {
    fun itemId(): Int = itemId

    fun docId(): Int = itemId

    fun id(): String = itemId.toString()

    fun thumbnailUrl(): String? = title

    fun subtitle(): String? = subtitleText

    fun coverThumbnail(): ThumbnailModel? = cover

    fun documentId(): Int = itemId

    fun userId(): Int = publisherUserId

    fun followedDocumentId(): Int = latestDocumentId

    fun lastUpdated(): Long? = lastUpdatedMillis

    /** The last update as a medium date ("Jan 5, 2024"); empty when there was none. */
    fun getLastUpdatedDateStr(): String =
        lastUpdatedMillis?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(it)) } ?: ""
}

/** A followed podcast series ([podcastId], its document id). */
class FollowedPodcast(
    @JvmField val podcastId: Int,
    title: String,
    subtitle: String?,
    cover: ThumbnailModel?,
    publisherUserId: Int,
    lastUpdatedMillis: Long?,
    isFollowing: Boolean,
    latestDocumentId: Int,
) : FollowedLibraryItem(podcastId, title, subtitle, cover, publisherUserId, lastUpdatedMillis, isFollowing, latestDocumentId)

/** A followed publication, a magazine or newspaper ([publicationId]). */
class FollowedPublication(
    @JvmField val publicationId: Int,
    title: String,
    subtitle: String?,
    cover: ThumbnailModel?,
    publisherUserId: Int,
    lastUpdatedMillis: Long?,
    isFollowing: Boolean,
    latestDocumentId: Int,
) : FollowedLibraryItem(publicationId, title, subtitle, cover, publisherUserId, lastUpdatedMillis, isFollowing, latestDocumentId)

/** The following list's row module ("client_following_list_item"): one followed item. */
data class FollowingListItemEntity(
    override val analyticsId: String?,
    val followedLibraryItemContent: FollowedLibraryItem,
) : ModuleEntity {
    override val type: CardLayoutType
        get() = CardLayoutType.CLIENT_FOLLOWING_LIST_ITEM
}

/** The following recents cell ("client_following_recents"): the followed items, newest first or not. */
data class RecentsModuleData(
    override val analyticsId: String?,
    val followings: List<FollowedLibraryItem>,
) : ModuleEntity {
    override val type: CardLayoutType
        get() = CardLayoutType.CLIENT_FOLLOWING_RECENTS
}

/**
 * What a following list row's follow icon acts on: the followed item's document, its publisher's
 * user, the page it is shown on and whether it is followed now.
 */
data class FollowingListItemExtraModel(
    val documentId: Int,
    val userId: Int,
    val pageViewHost: PageViewHost?,
    val isFollowing: Boolean,
)
