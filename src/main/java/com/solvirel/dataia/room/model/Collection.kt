/*
 * Holds one document collection: ids, text, privacy, counts, a list of document ids, timestamps
 * and a type. Most fields are nullable, with defaults of zero or an empty list. Only the two
 * series counts are var, so they can be changed after construction.
 */
package com.solvirel.dataia.room.model

import unnamed.Alias

data class Collection(
        val _id: Long?,
        @Alias("creator_id")
        val creatorId: Int? = 0,
        val trustedSourceUserId: Long? = 0L,
        @Alias("server_id")
        val serverId: Int? = 0,
        val title: String?,
        val description: String?,
        val editorialBlurb: EditorialBlurb?,
        @Alias("privacy_type")
        val privacy: String?,
        @Alias("document_count")
        val documentCount: Int? = 0,
        val deleted: Int? = 0,
        @Alias("doc_ids")
        val docIds: List<Int>? = emptyList(),
        val color: String?,
        @Alias("created_at")
        val createdAt: Long? = 0L,
        @Alias("updated_at")
        val updatedAt: Long? = 0L,
        val type: String?,
        @Alias("analytics_id")
        val analyticsId: String?,
        var num_volumes_in_series: Int? = 0,
        var num_issues_in_series: Int? = 0,

        ) {

    companion object {
        /**
         * These give known values for type, but type is a plain String, so other values are still
         * accepted.
         */
        const val TYPE_CURATED = "curated"
        const val TYPE_TRUSTED_SOURCE = "trusted_source"
    }
}
