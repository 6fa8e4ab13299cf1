/*
 * Reveals a WebView after a page finishes loading, but only while its active flag is set, and
 * serves the view's resource requests from a WebViewAssetLoader.
 */
package io.nutrient.presentation.settings

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat

import java.util.concurrent.atomic.AtomicBoolean

internal class PresetWebViewClient(
  activeAsset: Boolean,
  private val view: WebView,
  private val paths: WebViewAssetLoader
) : WebViewClientCompat() {

  private val activeState = AtomicBoolean(activeAsset)

  var showAsActive: Boolean
    get() = activeState.get()
    set(value) = activeState.set(value)

  override fun onPageFinished(view: WebView?, url: String?) {
    if (showAsActive) {
      // Uses the WebView passed to the constructor, not the callback argument; an inactive client
      // leaves visibility unchanged.
      this.view.visibility = View.VISIBLE
    }
  }

  override fun shouldInterceptRequest(
    view: WebView,
    request: WebResourceRequest
  ): WebResourceResponse? =
    paths.shouldInterceptRequest(request.url)
}
