package com.solvirel.api.models

import unnamed.Alias

/**
 * One page of dynamic search results (search_v2/search): its modules in display order and the
 * filters the results offer. SearchResponseMapper and AccountRepository.searchContent read it.
 */
data class DynamicSearchResponse(
    @Alias("modules")
    val modules: List<DynamicSearchModule>,
    @Alias("filters")
    val filters: List<DynamicSearchResultFilter>
)

/** A module of search results: its layout type, content type and titles, the hits, and the total hit count. */
data class DynamicSearchModule(
    @Alias("type")
    val type: String,
    @Alias("content_type")
    val contentType: String,
    @Alias("title")
    val title: String,
    @Alias("subtitle")
    val subtitle: String?,
    @Alias("items")
    val items: List<DynamicSearchItem>,
    @Alias("result_count")
    val resultCount: Int,
    @Alias("tracking_id")
    val trackingId: String
)

/** A search hit: a document, or an interest, with its tracking id and place in the module. */
data class DynamicSearchItem(
    @Alias("content_type")
    val contentType: String,
    @Alias("document")
    val document: Document?,
    @Alias("interest")
    val interest: Interest?,
    @Alias("tracking_id")
    val trackingId: String,
    @Alias("position")
    val position: Int
)
