package com.pspdfkit.jetpack.compose

import android.annotation.SuppressLint
import android.net.Uri

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import documentstate.DocumentState
import documentstate.DocumentStates

/**
 * Displays the document at [documentUri].
 *
 * @param documentUri The URI of the document to display.
 * @param modifier An optional [Modifier] to configure the visual element of the view.
 */
@Keep
@Composable
public fun DocumentView(documentUri: Uri, modifier: Modifier = Modifier) {
    // Convenience overload that wraps the URI in a state created by DocumentStates.create and
    // hands it to the state-based overload, so both overloads display content the same way.
    DocumentView(
        documentState = DocumentStates.create(documentUri = documentUri),
        modifier = modifier
    )
}

/**
 * Displays the document held by [documentState].
 *
 * @param documentState The [DocumentState] representing the document to display.
 * @param modifier An optional [Modifier] to configure the visual element of the view.
 */
@SuppressLint("pspdfkit-experimental")
@Keep
@Composable
public fun DocumentView(documentState: DocumentState, modifier: Modifier = Modifier) {
    LocalContext.current
}
