/*
 * Groups search hits with start and end strings and a progress value.
 */
package com.solvirel.external.epubviewer

data class EpubSearchResult(
    val start: String,
    val end: String,
    val progress: Float,
    val results: List<EpubSearchResultEntry>
)
