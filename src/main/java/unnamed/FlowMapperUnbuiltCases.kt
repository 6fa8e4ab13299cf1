package unnamed

import androidx.work.Data
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.dataia.room.model.Review
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

/**
 * Unbuilt cases, kept out of every build like a twin: the operations of
 * unnamed/FlowMapper that no file builds, moved here word for word from unnamed/FlowMapper.kt
 * (operations 0 to 8 and 11 to 15). The files that construct FlowMapper build operations 9 and
 * 10 (MappedFlow) and 16 (Flow2, the download state's work), which stay there. An operation
 * comes back when the job it holds is worked on and its constructor found.
 */
class FlowMapperUnbuiltCases(
    val downstream: FlowCollector<Any?>,
    val operation: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Each branch casts without checking, so a value of the wrong type for the operation
        // throws ClassCastException.
        when (operation) {
            0 -> if ((value as ToggleState).enabled) downstream.emit(value)
            1 -> if ((value as ToggleState).enabled) downstream.emit(value)
            2 -> downstream.emit((value as OptionalValue).value != null)
            3 -> downstream.emit((value as ModeState).mode != Mode.NONE)
            // Null stays null; 42 becomes "42%".
            4 -> downstream.emit((value as Int?)?.let { "$it%" })
            5 -> if (value is TargetEvent) downstream.emit(value)
            6 -> if ((value as ToggleState).enabled) downstream.emit(value)
            7 -> downstream.emit((value as List<CountedItem>).map { it.count })
            8 -> {
                val review = value as Review?
                    ?: throw Exception("It is not supposed to be possible to retrieve a null review after saving.")
                downstream.emit(review)
            }
            11 -> downstream.emit((value as ListState).items)
            12 -> downstream.emit((value as ListState).info)
            // Empty strings are dropped.
            13 -> if ((value as String).length > 0) downstream.emit(value)
            14 -> downstream.emit((value as ListState).items)
            15 -> {
                val result = value as LoadResult
                // A failed load emits null instead of being skipped.
                val info = if (result.succeeded()) result.value() as UserAccountInfo? else null
                downstream.emit(info)
            }
        }
    }
}
