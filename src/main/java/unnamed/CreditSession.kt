package unnamed

import com.solvirel.api.models.Audiobook
import com.solvirel.jscribd.resource.SolvirelDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The credit session of one document (AudioCreditTracker.trackersByDocId, the tracker's PlaybackJob: one
 * shape): the unique seconds listened, which AudioCreditTracker.trackCredit merges into
 * [uniqueSecondsTracker], and the job [start] launches in the reporter's scope that hands the listened
 * seconds to [reporter] each time [update] publishes a new count.
 */
class CreditSession(private val audiobook: Audiobook, private val reporter: CreditReporter, private val docId: Int) {

    @JvmField
    val uniqueSecondsTracker = UniqueSecondsTracker()

    /** The listened seconds last published; the report job hands each new count to the reporter. */
    private val listenedSeconds = MutableStateFlow(0)

    /** Whether the unique seconds listened changed since the last [update]. */
    fun needsUpdate(): Boolean = uniqueSecondsTracker.uniqueSeconds() != listenedSeconds.value

    /** Publishes the unique seconds listened so far to the report job. */
    fun update() {
        listenedSeconds.value = uniqueSecondsTracker.uniqueSeconds()
    }

    /** Starts the report job in the reporter's scope. */
    fun start() {
        reporter.scope.launch {
            listenedSeconds.collect { seconds -> if (seconds > 0) reporter.report(docId, seconds) }
        }
    }
}

/**
 * Reports the credited use of [document] (the seconds listened) to [creditService], in [scope]. The tree
 * has no credit endpoint: the service keeps the seconds per document and logs them.
 */
class CreditReporter(private val creditService: CreditService, private val document: SolvirelDocument, @JvmField val scope: CoroutineScope) {
    fun report(docId: Int, seconds: Int) {
        creditService.credit(docId, seconds)
    }
}

/**
 * The credited seconds of each document, as the credit reporters hand them in; each is logged under the
 * credit tracker's tag. No file names a credit endpoint, so nothing is sent.
 */
class CreditService {
    private val creditedSeconds = LinkedHashMap<Int, Int>()

    @Synchronized
    fun credit(docId: Int, seconds: Int) {
        creditedSeconds[docId] = seconds
        Logger.logDebugWithTag("AudioSegmentTracker", "credited $seconds s of docId=$docId")
    }

    /** The seconds credited for [docId] so far (0 for none). */
    @Synchronized
    fun creditedSeconds(docId: Int): Int = creditedSeconds[docId] ?: 0
}

/** What the credit tracker reads of the player: the [source] of the audio playing now. */
class CreditSettings(@JvmField val source: PlayingSource)

/** The audio session of what the player plays now (its last snapshot's session); null when nothing plays. */
class PlayingSource(private val player: AudioPlayerImpl) {
    fun current(): AudioSession? = player.playbackSnapshotFlow.value?.session
}
