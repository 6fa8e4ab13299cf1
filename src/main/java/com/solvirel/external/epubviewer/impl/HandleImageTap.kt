/*
 * Turns an image-tap JSON payload into an ImageTap event that carries the image URL and the
 * image's on-screen bounds in pixels.
 */
package com.solvirel.external.epubviewer.impl

import android.graphics.Rect
import com.solvirel.external.epubviewer.EpubViewerPresenter.ReaderInteractionEvent
import unnamed.GsonProvider
import com.google.gson.JsonObject
import unnamed.Logger
import unnamed.dpToPxForDensity

internal suspend fun handleImageTap(
    listener: EpubViewerControllerListener,
    json: String,
) {
    Logger.i("EpubViewerListener", "Image Tap")
    // Each of width, height, x, y and url must be present, because a missing key gives null and
    // the as-accessor call on it throws.
    val jsonObject = GsonProvider.gson.fromJson(json, JsonObject::class.java)
    val dpi = listener.resources.displayMetrics.densityDpi

    val width = jsonObject["width"].asDouble.toFloat()
    val height = jsonObject["height"].asDouble.toFloat()
    val x = jsonObject["x"].asDouble.toFloat()
    val y = jsonObject["y"].asDouble.toFloat()
    val imageUrl = jsonObject["url"].asString

    // Rect takes left, top, right and bottom, so each dp size is added to its dp origin after both
    // are converted to pixels; x 10 and width 100 put the right edge at the pixel value of 100 dp
    // plus that of 10 dp.
    val targetRect =
        Rect(
            dpToPxForDensity(dpi, x),
            dpToPxForDensity(dpi, y),
            dpToPxForDensity(dpi, width) + dpToPxForDensity(dpi, x),
            dpToPxForDensity(dpi, height) + dpToPxForDensity(dpi, y),
        )

    listener._readerInteractionFlow.emit(ReaderInteractionEvent.ImageTap(imageUrl, targetRect))
}
