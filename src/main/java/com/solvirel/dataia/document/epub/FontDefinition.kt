/*
 * Describes one font by family, style flags, package and id.
 */
package com.solvirel.dataia.document.epub

import unnamed.Alias

/**
 * Unset fields default to an empty family, null package and id -1.
 */
data class FontDefinition constructor(
        @Alias("bold")
        val bold: Boolean = false,
        @Alias("family")
        val family: String = "",
        @Alias("font_package")
        val fontPackage: String? = null,
        @Alias("id")
        val id: Int = -1,
        @Alias("italic")
        val italic: Boolean = false
)
