@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer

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

// Library twin, left out of the build: a library node-attribute lookup with no app caller whose library is not identified yet; kept word for word until it is placed.
// Moved word for word out of SharedHelpers.kt (top-level functions); no app code calls them.

fun parentAttributes(node: AttributeNode): Map<*, *> {
    // The result is never null; a missing parent or missing attributes both yield the shared empty
    // map.
    val parent = node.parent()
    if (parent != null) {
        val attributes = parent.attributes()
        if (attributes != null) {
            return attributes
        }
    }
    return EmptyAttributes.instance
}

// Moved word for word out of SharedHelpers.kt as well: the survey SDK's point-answer payload
// builder; no app code calls it (the survey SDK code, DispatchRunnable3, calls AnswerSummaries.buildPointAnswer).
fun buildPointAnswer(point: SurveyPoint, answer: List<SurveyAnswer>): AnswerPayload {
    // Only the first answer is read, so an empty list throws IndexOutOfBoundsException.
    val answerDetails = answer[0]
    val answerComment = answerDetails.comment
    val answerText = answerDetails.answer
    // Answer "Yes" with comment "late" gives "Yes: late". A comment alone gives ": late", an
    // answer alone gives "Yes", and neither gives an empty string, which is submitted as null.
    val answerBuilder = (answerText ?: "") + (answerComment?.let { ": $it" } ?: "")
    val toSubmit: String? = if (answerBuilder.isEmpty()) {
        null
    } else {
        answerBuilder
    }
    return point.run {
        AnswerPayload(answerType, null, null, toSubmit)
    }
}
