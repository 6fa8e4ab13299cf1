package unnamed

import android.content.res.Resources
import com.solvirel.app.reader0.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

// Flow collector shared by several screens; [kind] selects what an emitted value does.
class StateFlowEmitter : FlowCollector<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val owner: Any?

    @JvmField
    val payload: Any?

    /**
     * Construction does not check the fields against [kind]. A mismatched target, owner or payload
     * only fails with a ClassCastException at the first emit.
     */
    constructor(target: Any?, owner: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.owner = owner
        this.payload = payload
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The kinds built EventSink2 cases build (7, 8, 14) each have a branch; 7 and 8 (the
        // download-progress and end-of-reading views of StopAlternateSampleCase kinds 18 and 19)
        // stand in StateFlowEmitterUnbuiltCases, as no file sends those cases their requests. The kinds no file
        // builds (0, 1, 2, 6 and the onboarding web view's else branch), and kinds 3, 4, 9, 10 (built
        // only by EventSink2 cases 0, 1, 5, 6, which no file builds) stand in
        // StateFlowEmitterUnbuiltCases; the kotlinx flow operator copies (11, 12, 13, 15) in
        // StateFlowEmitterLibraryCases.
        when (kind) {
            // Kind 5: the progress to save on each player event of an audio session (EventSink2 kind 2,
            // NewAudioSessionCase's StreamSideEffect).
            5 -> {
                val downstream = target as FlowCollector<Any?>
                val freshUser = value
                val viewModel = owner as kotlinx.coroutines.flow.Flow<Any?>

                var snapshot = viewModel.first() as AudioPlaybackState?
                val progress = if (snapshot != null) {
                    val chapter = snapshot.chapter
                    // This reads as (chapter present and not playable) or (snapshot inactive).
                    // Either case emits null rather than skipping the emission. A hidden chapter is
                    // a cue, not the document's audio; a state is active once the document has
                    // played in this session.
                    if (chapter != null && !chapter.isVisible || !snapshot.hasPlayedThisSession) {
                        snapshot = null
                    }
                    if (snapshot != null) {
                        val position = snapshot.lastReadingProgress
                        val subscriber = ((payload as NewAudioSessionCase).repository as AccountRepository).isSubscriber()
                        PlaybackProgressSync(position, subscriber)
                    } else {
                        null
                    }
                } else {
                    null
                }
                downstream.emit(progress)
            }
            // Kind 14 (the document list item's reading time, built only by EventSink2's kind 10, which
            // only ReaderDocumentViewModel builds and no file constructs that) stands in
            // StateFlowEmitterUnbuiltCases too.
        }
    }
}
