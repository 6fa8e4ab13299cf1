/*
 * Runs one of seven suspend loads on AudioPlayerViewModel, chosen by an integer variant. Variants
 * 0 to 3 return the use case result as is. Variants 4 to 6 instead pass a flow to a collector that
 * holds the owner, and return Unit, so their effect happens through that collector.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

// Suspend block run for AudioPlayerViewModel; the variant picks which use case is invoked
// and, for the flow-returning ones, which collector consumes the result.
class PreloadCoroutine(
    private val owner: AudioPlayerViewModel,
    private val variant: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (variant) {
            0 -> owner.shareAction.execute(AccountPageRequest())
            1 -> owner.analyticsTracker.execute(AudioPlayerRequest())
            2 -> owner.downloadTracker.execute(DownloadRequest())
            3 -> owner.getVoices.execute(VoicesRequest)
            4 -> {
                val documents = owner.getDocumentStatistics.execute(DocumentRequest)
                collectFlow(MappedFlow(documents, 8), PreloadCollector(owner, null, 0))
                Unit
            }
            5 -> {
                val result = owner.sinkFlow.execute(SinkRequest)
                collectFlow(result.flow, StateUpdateCollector(owner, null, 1))
                Unit
            }
            else -> {
                // Any variant other than 0 to 5, negative ones included, lands here and loads
                // chapters.
                val chapters = owner.getChapters.execute(BookRequest)
                collectFlow(MappedFlow(chapters, 9), PreloadCollector(owner, null, 1))
                Unit
            }
        }

}
