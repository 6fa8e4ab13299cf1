package unnamed

import com.solvirel.dataia.audio.model.DataAudioActionEvent
import com.solvirel.dataia.audio.model.DataAudioAnalyticModel
import com.solvirel.dataia.audio.model.toDataAnalyticsModel
import com.solvirel.dataia.audio.model.toDataModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each incoming value by caseId and forwards exactly one result downstream per emit. Every
 * source lookup uses the same slot.
 */
class AnalyticsEventFlowMapper(
    val downstream: FlowCollector<Any?>,
    val source: AccountRepository,
    val slot: Int,
    val caseId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // caseId picks the mapping applied before forwarding the value downstream
        when (caseId) {
            // Cases 0, 1 (document list items) and 2 (reviews), which no file builds, stand word for word
            // in AnalyticsEventFlowMapperUnbuiltCases.
            3 -> {
                // Case 3 expects an AudioActionEventEntity. Every caseId outside 0–3 is read as an
                // AudioPlaybackState.
                // slot is the document id; its download state is the repository's.
                val event: DataAudioActionEvent = (value as AudioActionEventEntity).toDataModel(
                    source.isDownloaded(slot)
                )
                downstream.emit(event)
            }
            else -> {
                val model: DataAudioAnalyticModel = (value as AudioPlaybackState).toDataAnalyticsModel(
                    source.isDownloaded(slot)
                )
                downstream.emit(model)
            }
        }
    }
}
