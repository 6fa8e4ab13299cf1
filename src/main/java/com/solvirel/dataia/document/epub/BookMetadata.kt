/*
 * Holds a book's list of font package names, empty by default.
 */
package com.solvirel.dataia.document.epub

import unnamed.Alias

data class BookMetadata(
        @Alias("font_packages")
        val fontPackages: List<String> = emptyList()
)
