/*
 * Turns a file-scheme Uri into a java.io.File. It checks the scheme, then the query, then the
 * authority, and throws FileUriException with the message of the first check that fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import android.net.Uri
import android.text.TextUtils
import androidx.compose.foundation.ClickableKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.solvirel.app.reader0.R
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import java.io.File
import java.util.Objects
import java.util.logging.Level
import kotlin.math.ceil

// Library twin, left out of the build: androidx.core.net UriKt.toFile.
// Moved word for word out of SharedHelpers.kt (top-level functions); no app code calls them.

@Throws(FileUriException::class)
fun fileFromUri(uri: Uri): File {
    // The comparison is exact, so "FILE" or a null scheme fails.
    if (uri.scheme != "file") {
        throw FileUriException("Scheme must be 'file'")
    }
    if (!TextUtils.isEmpty(uri.query)) {
        throw FileUriException("Did not expect uri to have query")
    }
    if (!TextUtils.isEmpty(uri.authority)) {
        throw FileUriException("Did not expect uri to have authority")
    }
    return File(uri.path)
}
