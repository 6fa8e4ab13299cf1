/*
 * Holds one collection record: counts, document ids, users, timestamps and privacy text. Several
 * properties carry @Alias snake_case names, and only citations has a default, an empty list.
 */
package com.solvirel.dataia.api.model

import com.solvirel.dataia.room.model.User
import unnamed.Alias
import unnamed.CitationApi
import unnamed.EditorialBlurb2

data class CollectionApi(
    @Alias("analytics_id") val analyticsId: String?,
    val citations: List<CitationApi> = emptyList(),
    @Alias("created_at") val createdAt: Long?,
    val creator: User?,
    val description: String,
    @Alias("doc_ids") val docIds: List<Int>,
    @Alias("document_count") val documentCount: Int,
    @Alias("editorial_blurb") val editorialBlurb: EditorialBlurb2?,
    @Alias("privacy_type") val privacy: String?,
    @Alias("id") val serverId: Int,
    val title: String,
    @Alias("trusted_source_user") val trustedSourceUser: User?,
    val type: String?,
    @Alias("updated_at") val updatedAt: Long?
) {
    /**
     * These are the named privacy values, but privacy is a plain nullable String, so nothing here
     * limits it to these two.
     */
    companion object {
        const val PUBLIC = "public"
        const val PRIVATE = "private"
    }
}
