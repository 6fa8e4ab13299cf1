/*
 * One filter option with key, label, integer position and whether it starts selected.
 */
package com.solvirel.api.models

import unnamed.Alias

data class DynamicSearchFilterOption(
    @Alias("key")
    val key: String,
    @Alias("label")
    val label: String,
    @Alias("position")
    val position: Int,
    @Alias("selected_by_default")
    val selectedByDefault: Boolean
)
