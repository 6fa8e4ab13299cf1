/*
 * A FlowCollector whose emit does one of four jobs, picked by variant. It can turn a document's
 * listening status into a progress answer, or pass on only the labelled sizes that match. It can
 * also reload a document's fonts once its font package arrives, or look up a document's entry
 * state. Every constructor fills the same four fields, but docId, downstream and payload mean
 * something different in each variant.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/**
 * Unbuilt cases, kept out of every build like a twin: the constructors and variants
 * of unnamed/FontMetadataCollector that no file builds (variants 0, 2, 3 and the else variant, with
 * the constructors of variants 3 and 4), moved here word for word. Variant 1 (the Account tab's
 * greeting, which ProfileFlow kind 1 collects with) stays there.
 */
public class FontMetadataCollectorUnbuiltCases : FlowCollector<Any?> {
    /**
     * Picks the branch in emit: the first constructor sets 3, the second sets 4 (which falls to
     * the else branch), and the third takes whatever value it is given.
     */
    private val variant: Int
    private val docId: Int
    private val downstream: Any
    private val payload: Any

    constructor(docId: Int, downstream: FontMetadataRepo, payload: FontListConsumer) {
        this.variant = 3
        this.docId = docId
        this.downstream = downstream
        this.payload = payload
    }

    constructor(downstream: FlowCollector<*>, docId: Int, payload: EntryTracker) {
        this.variant = 4
        this.downstream = downstream
        this.docId = docId
        this.payload = payload
    }

    constructor(downstream: FlowCollector<*>, payload: Any, docId: Int, variant: Int) {
        this.variant = variant
        this.downstream = downstream
        this.payload = payload
        this.docId = docId
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                val collector = downstream as FlowCollector<Any?>
                val dq = value as DocumentStatus
                val u = payload as UserManager2
                // A status with no positive total duration emits nothing, which also keeps the
                // ratio below from dividing by zero.
                val totalDuration = dq.totalDuration.takeIf { it > 0L } ?: return
                val duration = dq.progress.duration.toLong()
                // The progress timestamp is read as milliseconds and turned into seconds; when it
                // is zero or less, the current clock time is used instead.
                val timestamp = (dq.progress.timestamp.takeIf { it > 0L }
                    ?: (u.environment as DefaultEnvironment).currentTimeMillis()) / 1000L
                val answerTimeZoneId = TimeZone.getDefault().id
                // Percent heard, clamped to 0..100: a duration of 50000 against a total of 200000
                // gives 25.0, and a duration past the total gives 100.0.
                val ratio = (duration / totalDuration.toDouble() * 100).coerceIn(0.0, 100.0)
                // The answer date is the calendar date of timestamp in the device's default time
                // zone, written in ISO yyyy-MM-dd form.
                val answerDate = DateTimeFormatter.ISO_LOCAL_DATE.format(
                    Instant.ofEpochSecond(timestamp).atZone(ZoneId.of(answerTimeZoneId)).toLocalDate()
                )

                collector.emit(
                    AnnotationValue(
                        timestamp = timestamp,
                        answerTimeZoneId = answerTimeZoneId,
                        answerDocId = docId,
                        ratio = ratio,
                        contentType = ContentKind2.MS,
                        accruedTimeMillis = duration,
                        answerDate = answerDate,
                    )
                )
            }

            2 -> {
                val collector = downstream as FlowCollector<Any?>
                // Only a non-null item whose label equals payload and whose size equals docId is
                // passed on; a null item fails the first test, so the !! is never reached.
                val item = value as SizedLabel?
                if (item?.label == payload as String && item!!.size == docId) {
                    collector.emit(value)
                }
            }

            3 -> {
                // Here the emitted value is the font package name, which is only logged; the fonts
                // of docId are then reloaded into payload, and nothing is emitted downstream.
                logDebug("EpubFontMetadataRepo", "Font package ${value as String} downloaded for doc $docId")
                (downstream as FontMetadataRepo).reloadFonts(docId, payload as FontListConsumer)
            }

            else -> {
                val collector = downstream as FlowCollector<Any?>
                // The map's entry for docId wins; without one, the tracker decides between
                // TrackedEntry and UntrackedEntry.
                val state = (value as Map<*, *>)[docId]
                    ?: if ((payload as EntryTracker).isTracked(docId)) TrackedEntry else UntrackedEntry
                collector.emit(state)
            }
        }
    }
}
