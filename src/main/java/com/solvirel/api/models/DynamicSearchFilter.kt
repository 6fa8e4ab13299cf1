/*
 * Describes one search filter by key and label, with its selection mode, display style, dynamic
 * flag and option list.
 */
package com.solvirel.api.models

import unnamed.Alias

data class DynamicSearchFilter(
    @Alias("key")
    val key: String,
    @Alias("label")
    val label: String,
    @Alias("selection_type")
    val selectionType: SelectionType,
    @Alias("display_type")
    val displayType: DisplayType,
    @Alias("is_dynamic")
    val isDynamic: Boolean,
    @Alias("options")
    val options: List<DynamicSearchFilterOption>
) {
    /**
     * Whether one option or several may be chosen.
     */
    enum class SelectionType {
        @Alias("single")
        SINGLE,
        @Alias("multiple")
        MULTIPLE
    }

    /**
     * DynamicSearchResultFilter reuses this for its displayType.
     */
    enum class DisplayType {
        @Alias("list")
        LIST,
        @Alias("carousel")
        CAROUSEL
    }
}
