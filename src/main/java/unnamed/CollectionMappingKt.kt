/*
 * Converts collections between the legacy, Room and API models, with the legacy model as the hub
 * that every other form converts to or from. The plain Room entity keeps only the creator id, so
 * the with-metadata converters build on the plain ones and add the creator, the trusted source
 * user and the citations. Going back to legacy, null Room or API fields fall back to 0, an empty
 * list or an empty string.
 */
package unnamed

import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.api.models.legacy.UserLegacy
import com.solvirel.dataia.api.model.CollectionApi
import com.solvirel.dataia.room.model.Collection
import com.solvirel.dataia.room.model.CollectionWithMetadata
import com.solvirel.dataia.room.model.EditorialBlurb
import com.solvirel.dataia.room.model.TrustedSourceCitation

/**
 * The first constructor argument is always -1L, and citations, the full creator and the trusted
 * source user are dropped here.
 */
fun CollectionLegacy.toRoomCollection(): Collection =
    Collection(
        -1L,
        creatorId = creatorId,
        serverId = serverId,
        title = title,
        description = description,
        editorialBlurb = editorialBlurb?.let {
            EditorialBlurb(
                title = it.title,
                description = it.description,
                header = it.header,
                footer = it.footer
            )
        },
        privacy = privacy,
        documentCount = documentCount,
        deleted = deleted,
        docIds = docIds.toList(),
        color = color,
        createdAt = createdAt,
        updatedAt = updatedAt,
        type = type,
        analyticsId = analyticsId
    )

/**
 * The creator becomes a stub holding only the server id, so creatorId null gives serverId 0, and
 * citations and trusted source user are left unset.
 */
fun Collection.toCollectionLegacy(): CollectionLegacy =
    CollectionLegacy(
        analyticsId = analyticsId,
        color = color,
        createdAt = createdAt ?: 0,
        creator =
        UserLegacy(
            serverId = creatorId ?: 0
        ),
        deleted = deleted ?: 0,
        description = description,
        docIds = docIds ?: listOf(),
        documentCount = documentCount ?: 0,
        editorialBlurb =
        editorialBlurb?.let {
            // Copies the blurb field by field into the legacy blurb type, and a null blurb stays
            // null.
            EditorialBlurb2(
                title = it.title,
                description = it.description,
                header = it.header,
                footer = it.footer
            )
        },
        serverId = serverId ?: 0,
        privacy = privacy,
        title = title ?: "",
        type = type,
        updatedAt = updatedAt ?: 0,
    )

/**
 * Null citations become an empty list and a null description becomes "".
 */
fun CollectionLegacy.toApiCollection(): CollectionApi =
    CollectionApi(
        analyticsId = analyticsId,
        citations = citations ?: listOf(),
        createdAt = createdAt,
        creator = creator?.toRoomModel(),
        description = description ?: "",
        docIds = docIds,
        documentCount = documentCount,
        editorialBlurb = editorialBlurb,
        privacy = privacy,
        serverId = serverId,
        title = title,
        trustedSourceUser = trustedSourceUser?.toRoomModel(),
        type = type,
        updatedAt = updatedAt,
    )

/**
 * Every citation is linked to this collection's serverId, and null citations become an empty list.
 */
fun CollectionLegacy.toRoomCollectionWithMetadata(): CollectionWithMetadata =
    CollectionWithMetadata(
        collection = toRoomCollection(),
        creator = creator?.toRoomModel(),
        trustedSourceUser = trustedSourceUser?.toRoomModel(),
        citations = citations?.toRoomCitations(serverId) ?: listOf()
    )

fun CollectionWithMetadata.toCollectionLegacy(): CollectionLegacy {
    // The copy replaces the id-only creator stub with the stored user, so a missing metadata
    // creator leaves creator null.
    return collection.toCollectionLegacy().copy(
        citations = citations.toApiCitations(),
        creator = creator?.toUserLegacy(),
        trustedSourceUser = trustedSourceUser?.toUserLegacy()
    )
}

/**
 * Only the two timestamps get defaults here: a null createdAt or updatedAt becomes 0.
 */
fun CollectionApi.toCollectionLegacy(): CollectionLegacy {
    return CollectionLegacy(
        analyticsId = analyticsId,
        citations = citations,
        createdAt = createdAt ?: 0,
        creator = creator?.toUserLegacy(),
        description = description,
        docIds = docIds,
        documentCount = documentCount,
        editorialBlurb = editorialBlurb,
        privacy = privacy,
        serverId = serverId,
        title = title,
        trustedSourceUser = trustedSourceUser?.toUserLegacy(),
        type = type,
        updatedAt = updatedAt ?: 0,
    )
}

fun List<CitationApi>.toRoomCitations(collectionServerId: Int): List<TrustedSourceCitation> {
    // Each citation gets null as its first field and the given collection server id as
    // collectionId.
    return map {
        TrustedSourceCitation(
            null,
            collectionId = collectionServerId,
            body = it.body,
            url = it.url,
            analyticsId = it.analyticsId,
        )
    }
}

fun List<TrustedSourceCitation>.toApiCitations(): List<CitationApi> {
    // The collection id and first field of each citation are dropped, and only body, url and
    // analyticsId remain.
    return map {
        CitationApi(
            body = it.body,
            url = it.url,
            analyticsId = it.analyticsId,
        )
    }
}
