/*
 * Pairs a search query with its raw JSON result and an optional parsed result.
 */
package com.solvirel.external.epubviewer

data class EpubSearchState(
    val query: String,
    val resultJson: String,
    val result: EpubSearchResult? = null
)
