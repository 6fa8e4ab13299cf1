/*
 * Toggles playback of one alternate sample. Under a shared mutex it reads whether the sample is
 * playing, both from `progressStore` and from the observed flow. If neither says so, it marks the
 * sample playing and launches a new job. Otherwise it cancels the current job and asks for a stop.
 */
package unnamed

class AlternateSampleCoroutine(
    private val sampleId: Int,
    private val viewModel: DocumentReaderViewModel,
) {
    suspend fun run() {
        viewModel.alternateSampleMutex.withLock {
            // `progressStore` holds Pair(id, playing), so a null value or another id counts as not
            // playing; Pair(7, true) with sampleId 3 gives false.
            val playing =
                viewModel.progressStore.value
                    ?.let { it.first == sampleId && it.second }
                    ?: false
            val observedPlaying =
                viewModel.caseToObserveAlternateSamplePlaying(sampleId).first()
            if (!playing && !observedPlaying) {
                // The old job is read before it is replaced so `playAlternateSample` receives it.
                val previousJob = viewModel.alternateSampleJob
                // The state is marked playing before the launch, so the next toggle, queued on the
                // mutex, takes the stop branch.
                viewModel.progressStore.value = Pair(sampleId, true)
                viewModel.alternateSampleJob =
                    viewModel.viewModelScope.launch {
                        viewModel.playAlternateSample(previousJob, sampleId)
                    }
            } else {
                viewModel.alternateSampleJob?.cancel(null)
                val stopResult = viewModel.caseToStopAlternateSample(Unit)
                // The state is marked stopped only when the stop reports AlternateSampleStopped.
                if (stopResult == AlternateSampleStopped) {
                    viewModel.progressStore.value = Pair(sampleId, false)
                }
            }
        }
    }
}
