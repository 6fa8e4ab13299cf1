/*
 * Holds two lists of font flavors, flavors and extended flavors, each empty by default.
 */
package com.solvirel.dataia.document.epub

import unnamed.Alias

data class FontFlavorsMetadata (
        @Alias("extended_flavors")
        val extendedFlavors: List<FontFlavor> = emptyList(),
        @Alias("flavors")
        val flavors: List<FontFlavor> = emptyList()
)
