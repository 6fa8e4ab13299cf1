/*
 * Pairs a Collection with its optional creator user, its optional trusted-source user and its
 * citations.
 */
package com.solvirel.dataia.room.model

data class CollectionWithMetadata(
        val collection: Collection,
        val creator: User?,
        val trustedSourceUser: User?,
        val citations: List<TrustedSourceCitation>
)
