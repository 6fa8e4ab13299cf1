/*
 * Shows a web page inside a Compose layout, with a progress bar above it while the page loads. Two
 * remembered state holders connect the WebView callbacks to Compose. The client callbacks for page
 * start, page finish and errors set the loading flag. The chrome client's progress callback writes
 * a value from 0 to 100. Writing either state recomposes the Box, which shows or hides the bar and
 * sets how full it is.
 */
package com.solvirel.app.account

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.fullstory.FS

import unnamed.LinearProgressBar

@Composable
fun WebViewWithProgressBar(
    url: String,
    modifier: Modifier = Modifier,
    onError: (String) -> Unit = { }
) {
    // Remembered so the flag survives recomposition. It starts true so the bar shows before the
    // first page-start callback arrives.
    val loading = remember { mutableStateOf(true) }
    // Holds the last value from onProgressChanged, from 0 to 100, and starts at 0.
    val progress = remember { mutableIntStateOf(0) }

    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // JavaScript stays on for every page this view loads, including pages reached
                    // by navigation.
                    settings.javaScriptEnabled = true
                    FS.setWebViewClient(this, object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            loading.value = false
                        }
                        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                            loading.value = true
                        }
                        // This overload of onReceivedError also fires for failed subresources, not
                        // just the main page, so one load can call onError several times and hide
                        // the bar each time.
                        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                            loading.value = false
                            // Falls back to the fixed text when either the error or its
                            // description is null.
                            val errorMsg = error?.description?.toString() ?: "Unknown error"
                            onError(errorMsg)
                        }
                    })
                    webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView?, newProgress: Int) {
                            progress.intValue = newProgress
                        }
                    }
                    // Attach FullStory tracking
                    FS.trackWebView(this)
                    loadUrl(url)
                }
            },
            update = { webView ->
                // Re-attach FullStory tracking on update/recomposition
                FS.trackWebView(webView)
                webView.loadUrl(url)
            }
        )
        // The bar is composed only between a page start and its finish or error. For example,
        // progress 45 becomes a fill of 45 / 100f = 0.45.
        if (loading.value) {
            LinearProgressBar(
                modifier = Modifier.fillMaxWidth(),
                progress = progress.intValue / 100f,
            )
        }
    }
}
