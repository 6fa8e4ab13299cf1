package com.pspdfkit.jetpack.compose

import android.annotation.SuppressLint
import android.net.Uri

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import documentstate.DocumentState

/**
 * Displays the image at [imageUri].
 *
 * @param imageUri The URI of the image to display.
 * @param modifier An optional [Modifier] to configure the visual element of the view.
 */
@Keep
@Composable
public fun ImageDocumentView(imageUri: Uri, modifier: Modifier = Modifier) {
    LocalContext.current
}

/**
 * Displays the image held by [documentState].
 *
 * @param documentState The [DocumentState] representing the image to display.
 * @param modifier An optional [Modifier] to configure the visual element of the view.
 */
@SuppressLint("pspdfkit-experimental")
@Keep
@Composable
public fun ImageDocumentView(documentState: DocumentState, modifier: Modifier = Modifier) {
    LocalContext.current
}
