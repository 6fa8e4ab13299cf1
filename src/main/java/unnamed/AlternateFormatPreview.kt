package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/*
 * The book page header's alternate-format preview (BookPageViewHolder): a box offering the other
 * edition of the title (the audiobook of a book, the book of an audiobook), labelled with that
 * edition's format text, which opens it when tapped and shows when that edition's sample plays.
 * Its state is the edition's AlternateSampleState: not playing at first, then the book page view
 * model's alternate-format updates for that edition.
 */

/**
 * What the preview shows: the other edition [docId], its [format], its [label] (format text), whether
 * it is unlocked, and whether its sample plays at first.
 */
data class AlternateFormatArgs(
    val docId: Int,
    val format: BookFormat,
    val label: String,
    val isUnlocked: Boolean,
    val isPlaying: Boolean,
)

/** The preview's first state: edition [docId]'s sample is not playing. */
class AlternatePreviewLoader(
    private val docId: Int,
    private val viewModel: BookPageViewModel,
    private val completion: Continuation<Unit>?,
) : suspend (FlowCollector<AlternateSampleState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AlternateSampleState>) {
        collector.emit(AlternateSampleState(docId, false))
    }
}

/**
 * The book page view model's alternate-format updates ([updates]) as they concern edition [docId]:
 * its sample state, or null for an update about anything else (the view model clears them to null).
 */
class AlternateStateFilter(
    private val updates: Flow<Any?>,
    private val docId: Int,
    private val kind: Int,
) : Flow<AlternateSampleState?> {
    override suspend fun collect(collector: FlowCollector<AlternateSampleState?>) {
        updates.collect { update ->
            collector.emit((update as? AlternateSampleState)?.takeIf { it.docId == docId })
        }
    }
}

/** Joins the first state and the latest update: the update wins once there is one for the edition. */
class PreviewRetryHandler(
    private val arity: Int,
    private val kind: Int,
    private val completion: Continuation<Unit>?,
) : suspend (AlternateSampleState, AlternateSampleState?) -> AlternateSampleState {
    override suspend fun invoke(loaded: AlternateSampleState, update: AlternateSampleState?): AlternateSampleState =
        update ?: loaded
}

/** The latest values of [first] and [second] joined by [transform] (kotlinx `combine`). */
@Suppress("FunctionName")
fun <A, B, R> CombinedPreviewFlow(
    first: Flow<A>,
    second: Flow<B>,
    transform: suspend (A, B) -> R,
    @Suppress("UNUSED_PARAMETER") kind: Int,
): Flow<R> = combine(first, second) { a, b -> transform(a, b) }

/** A tap on the preview (kind 16): opens the other edition [document] from the book page. */
class AlternateFormatClickHandler(
    private val holder: BookPageViewHolder,
    private val document: Document,
    private val viewModel: BookPageViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        holder.fragment.tryOpenDocument(document, true, -1)
    }
}

/** The preview box: the edition's label, "Playing" while its sample plays; a tap runs [onOpen]. */
@Composable
fun TextBoxPreview(previewData: Flow<AlternateSampleState>, args: AlternateFormatArgs, onOpen: () -> Unit) {
    val state by previewData.collectAsState(AlternateSampleState(args.docId, args.isPlaying))
    Column(Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(12.dp)) {
        Text(args.label, style = MaterialTheme.typography.bodyLarge)
        if (state.isPlaying) {
            Text(stringResource(R.string.playing), style = MaterialTheme.typography.bodySmall)
        }
    }
}
