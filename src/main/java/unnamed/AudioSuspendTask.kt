package unnamed

import android.media.MediaPlayer
import android.net.Uri
import com.solvirel.api.models.UserAnnotations
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.dataia.room.model.CollectionWithMetadata
import java.nio.channels.NotYetConnectedException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.coroutines.coroutineContext

/**
 * One task type whose fields mean different things per caseIndex; each run branch casts them, so a
 * constructor that stores the wrong kinds fails with ClassCastException only when run is called.
 */
class AudioSuspendTask private constructor(
    private val caseIndex: Int,
    private val docId: Int,
    private val payload: Any?,
    private val source: Any?,
    private val stringArg: String?,
    private val stringArg2: Any?
) {
    constructor(
        viewModel: TranslationViewModel,
        docId: Int,
        feedback: FeedbackType,
        stringArg: String,
        stringArg2: String
    ) : this(5, docId, viewModel, feedback, stringArg, stringArg2)

    // The constructors of cases 2 (media) and 3 (wait), which no file calls, stand word for word in
    // AudioSuspendTaskUnbuiltCases with their cases.


    constructor(payload: Any?, docId: Int, source: Any?, caseIndex: Int) :
        this(caseIndex, docId, payload, source, null, null)

    constructor(payload: Any?, source: Any?, caseIndex: Int) :
        this(caseIndex, 0, payload, source, null, null)

    suspend fun run(t: Any?): Any? = when (caseIndex) {
        5 -> runFeedback()
        // Cases 0-4, 6 and the rest (playback) are built by no file: AudioSuspendTaskUnbuiltCases.kt.
        else -> ErrorReporter.unreachable()
    }

    private suspend fun runFeedback(): Any? {
        // Submit document feedback through the view model's feedback case
        val viewModelObj = payload as TranslationViewModel
        val vmAnalytics = viewModelObj.dao
        val input = DocumentFeedbackInput(
            docId,
            source as FeedbackType,
            stringArg as String,
            stringArg2 as String,
            CarouselMode.CAROUSEL
        )
        SuspendCaller.callSuspend(vmAnalytics, input)
        return Unit
    }

}
