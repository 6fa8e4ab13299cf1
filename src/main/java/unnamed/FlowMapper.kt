package unnamed

import androidx.work.Data
import androidx.work.WorkInfo
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.dataia.room.model.Review
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

/**
 * Merged collector for several flow operators (map, filter, filterIsInstance), selected by
 * [operation], that passes its results on to [downstream]. Only operations 9 and 10 (MappedFlow) and 16
 * (Flow2) are built; the others, built by no file, are in FlowMapperUnbuiltCases.kt.
 */
class FlowMapper(
    val downstream: FlowCollector<Any?>,
    val operation: Int
) : FlowCollector<Any?> {

    /** Collector that picks the download item to report from a list of download items. */
    constructor(downstream: FlowCollector<Any?>, manager: DownloadManager2) : this(downstream, 16)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Each branch casts without checking, so a value of the wrong type for the operation
        // throws ClassCastException.
        when (operation) {
            9 -> downstream.emit((value as Set<*>).toList())
            10 -> downstream.emit((value as Set<*>).toList())
            16 -> {
                val items = value as List<WorkInfo>
                // Prefer the latest item that downloads actual content; otherwise fall back to the last one.
                val selected = items.lastOrNull { item ->
                    val type = item.outputData.getString("download_type")
                        ?: item.progress.getString("download_type")
                    // The output's type wins; progress is read only when output has no
                    // download_type.
                    type == "content" || type == "pdf" || type == "audio"
                } ?: items.lastOrNull()
                // An empty list emits nothing.
                if (selected != null) {
                    downstream.emit(selected)
                }
            }
        }
    }
}
