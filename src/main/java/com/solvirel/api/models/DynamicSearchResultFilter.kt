/*
 * A result-side filter with key, options and DynamicSearchFilter's DisplayType, but no label or
 * selection mode.
 */
package com.solvirel.api.models

import unnamed.Alias

data class DynamicSearchResultFilter(
    @Alias("key")
    val key: String,
    @Alias("display_type")
    val displayType: DynamicSearchFilter.DisplayType,
    @Alias("options")
    val options: List<DynamicSearchFilterOption>
)
