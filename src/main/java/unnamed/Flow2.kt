package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The two stages DownloadManager2's download job (MultiCaseSuspendLambda3 kind 5) puts over the
 * work infos of a document's download: kind 27 keeps the work info to report from each list
 * (FlowMapper operation 16); any other kind (28) turns that work info into the document id and
 * its download state (ReaderFlowCollector).
 */
class Flow2(private val kind: Int, private val upstream: Flow<Any?>, private val manager: DownloadManager2) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            27 -> upstream.collect(FlowMapper(collector, manager))
            else -> upstream.collect(ReaderFlowCollector(29, collector, manager))
        }
    }
}
