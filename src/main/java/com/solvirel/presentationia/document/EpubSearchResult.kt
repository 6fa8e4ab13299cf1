/*
 * Rows of the in-book search list: a titled header, or one hit with its query, text, character
 * range and page position.
 */
package com.solvirel.presentationia.document

sealed class EpubSearchResult {
    data class ResultHeader(val title: String) : EpubSearchResult()
    data class ResultItem(
        val searchQuery: String,
        val text: String,
        val charOffset: Int,
        val charCount: Int,
        val referencePage: Int,
        val pageBlock: Double
    ) : EpubSearchResult()
}
