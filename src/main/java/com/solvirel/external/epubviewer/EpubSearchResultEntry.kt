/*
 * Holds one search hit with its context text, character offset and count, reference page and
 * location.
 */
package com.solvirel.external.epubviewer

import unnamed.Alias

data class EpubSearchResultEntry(
    @field:Alias("context") val text: String,
    @field:Alias("char_offset") val charOffset: Int,
    @field:Alias("char_count") val charCount: Int,
    @field:Alias("reference_page") val referencePage: Int,
    @field:Alias("location") val pageBlock: Double
)
