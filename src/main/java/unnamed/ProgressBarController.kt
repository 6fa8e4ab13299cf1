/*
 * Holds a ProgressBar view together with one Document, compared by both.
 */
package unnamed

import android.widget.ProgressBar
import com.solvirel.api.models.Document

data class ProgressBarController(
    val progressBar: ProgressBar,
    val document: Document
)
