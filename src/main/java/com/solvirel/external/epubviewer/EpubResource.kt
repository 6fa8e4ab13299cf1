/*
 * Pairs a URL with its web resource response, which may be null.
 */
package com.solvirel.external.epubviewer

import android.webkit.WebResourceResponse

data class EpubResource(
    val url: String,
    val resource: WebResourceResponse?
)
