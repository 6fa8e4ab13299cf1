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
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(
        viewModel: TranslationViewModel,
        docId: Int,
        feedback: FeedbackType,
        stringArg: String,
        stringArg2: String
    ) : this(5, docId, viewModel, feedback, stringArg, stringArg2)

    // The constructor of case 3 (wait), which no file calls, stands word for word in
    // AudioSuspendTaskUnbuiltCases with its case.

    /** Case 2, the title-load watcher NewAudioSessionCase launches for a session ([playbackJob], the session job). */
    constructor(sessionCase: NewAudioSessionCase, docId: Int, playbackJob: kotlinx.coroutines.Job) :
        this(2, docId, sessionCase, playbackJob, null, null)

    constructor(payload: Any?, docId: Int, source: Any?, caseIndex: Int) :
        this(caseIndex, docId, payload, source, null, null)

    constructor(payload: Any?, source: Any?, caseIndex: Int) :
        this(caseIndex, 0, payload, source, null, null)

    /** Launched as a coroutine body (TranslationViewModel.launchTranslation): runs the task's case. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        run(scope)
    }

    suspend fun run(t: Any?): Any? = when (caseIndex) {
        2 -> runMedia()
        5 -> runFeedback()
        // Cases 0, 1, 3, 4, 6 and the rest (playback) are built by no file: AudioSuspendTaskUnbuiltCases.kt.
        else -> ErrorReporter.unreachable()
    }

    private suspend fun runMedia(): Any? {
        // Collect the player's position flow into a sink bound to this doc and the current job
        val delegateCase = payload as NewAudioSessionCase
        // Null when the calling context has no Job; the sink receives it as is.
        val parentJob: kotlinx.coroutines.Job? = coroutineContext[kotlinx.coroutines.Job]
        val tickCallback = kotlin.jvm.internal.Ref.BooleanRef()
        val positionFlow = delegateCase.player.getPositionFlow()
        // The sink is TitleLoadCollector (the first commit's 5-argument AudioPlayerSink collector; the
        // AudioPlayerSink in the tree is a use case).
        val collector = TitleLoadCollector(
            docId,
            tickCallback,
            delegateCase,
            source as kotlinx.coroutines.Job,
            parentJob
        )
        positionFlow.collect(collector)
        return Unit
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
