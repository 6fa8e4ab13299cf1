/*
 * Row linking one doc id to one collection id; fields left unset default to 0, not null.
 */
package com.solvirel.dataia.room.model

import unnamed.Alias

data class DocCollectionListing(
        val _id: Long?,
        @Alias("collection_id")
        val collectionId: Int? = 0,
        @Alias("deleted")
        val deleted: Int? = 0,
        @Alias("doc_id")
        val docId: Int? = 0
)
