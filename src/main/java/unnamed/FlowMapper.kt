package unnamed

import androidx.work.Data
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.dataia.room.model.Review
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

/**
 * Merged collector for several flow operators (map, filter, filterIsInstance), selected by
 * [operation], that passes its results on to [downstream]. Only operations 9 and 10 are built (MappedFlow);
 * the others, built by no file, are in FlowMapperUnbuiltCases.kt (decision 35).
 */
class FlowMapper(
    val downstream: FlowCollector<Any?>,
    val operation: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Each branch casts without checking, so a value of the wrong type for the operation
        // throws ClassCastException.
        when (operation) {
            9 -> downstream.emit((value as Set<*>).toList())
            10 -> downstream.emit((value as Set<*>).toList())
        }
    }
}
