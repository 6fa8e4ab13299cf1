/*
 * Top-level search layout: all filters, the content-type groups, and a suffix string for
 * suggestion URLs.
 */
package com.solvirel.api.models

import unnamed.Alias

data class DynamicSearchStructure(
    @Alias("filters")
    val filters: List<DynamicSearchFilter>,
    @Alias("content_type_groups")
    val contentTypeGroups: List<DynamicSearchContentTypeGroup>,
    @Alias("suggestion_url_suffix")
    val suggestionUrlSuffix: String
)
