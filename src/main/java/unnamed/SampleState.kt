package unnamed

/**
 * What the audio sample of a document's details page reports: it started (for [SampleStarted.length]
 * ms), was stopped or ran to its end at a position (ms), or was cancelled before it played.
 * The details page logs each as a sample start or end (DocumentPresenter.logSampleEnd).
 */
sealed interface SampleState

data class SampleStarted(val length: Long) : SampleState

data class SampleStopped(val position: Long) : SampleState

data class SampleFinished(val position: Long) : SampleState

data object SampleCancelled : SampleState

/** The sample button's state: playing a sample, or idle. */
enum class SamplePlayback {
    started,
    idle,
}
