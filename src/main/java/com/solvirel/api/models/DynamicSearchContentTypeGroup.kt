/*
 * Holds one content-type group for dynamic search: a content type, label, integer position and its
 * list of filter groups.
 */
package com.solvirel.api.models

import unnamed.Alias
import unnamed.DynamicSearchFilterGroup

data class DynamicSearchContentTypeGroup(
    @Alias("content_type")
    val contentType: ContentType,
    @Alias("label")
    val label: String,
    @Alias("filter_group")
    val filterGroup: List<DynamicSearchFilterGroup>,
    @Alias("position")
    val position: Int
) {
    enum class ContentType {
        @Alias("overview")
        OVERVIEW,
        @Alias("books")
        BOOKS,
        @Alias("audiobooks")
        AUDIOBOOKS,
        @Alias("podcasts")
        PODCASTS,
        @Alias("articles")
        ARTICLES,
        @Alias("sheet_music")
        SHEET_MUSIC,
        @Alias("documents")
        DOCUMENTS,
        @Alias("summaries")
        SUMMARIES
    }
}
