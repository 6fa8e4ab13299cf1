/*
 * Builds MediatorValue objects that follow an ObservableValue, either as it is or through a
 * transform. When the source already holds a value (its storedData is not
 * ObservableValueConstants.NOT_SET), each function seeds the result from that value; otherwise it
 * builds the result with the argument 2. Either way, it then registers the source through
 * addSource with an ObserverAdapter around a ClosureDispatcher that carries the result and either
 * a first-time flag or the transform.
 */
package unnamed

import com.google.gson.JsonObject
import android.net.Uri
import android.system.Os
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.solvirel.api.models.legacy.UserLegacy
import java.io.File
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Library twin: these members were moved word for word out of the union object
 * UserMapper. They copy androidx.lifecycle's Transformations (distinctUntilChanged, map).
 * The library is on the class path; this file stays out of the build.
 */
object Transformations {
    /**
     * Creates a [MediatorValue] that follows [flow].
     */
    fun createFlowResult(flow: ObservableValue): MediatorValue {
        // The flag stays true only when the source had no value at creation, and the same
        // FlagHolder3 instance is handed to the dispatcher below.
        val isFirstTime = FlagHolder3(0)
        isFirstTime.value = true
        val computedValueLiveData =
            if (flow.storedData === ObservableValueConstants.NOT_SET) {
                MediatorValue(2)
            } else {
                isFirstTime.value = false
                MediatorValue(flow.currentValue())
            }
        computedValueLiveData.addSource(flow, ObserverAdapter(ClosureDispatcher(13, computedValueLiveData, isFirstTime), 3))
        return computedValueLiveData
    }

    /**
     * Creates a [MediatorValue] that follows [flow] through [transform].
     */
    fun mapFlow(
        flow: ObservableValue,
        transform: (Any?) -> Any?,
    ): MediatorValue {
        val computedValueLiveData =
            if (flow.storedData === ObservableValueConstants.NOT_SET) {
                MediatorValue(2)
            } else {
                // transform runs once here, at creation, only when the source already has a value,
                // and the same transform is also handed to the dispatcher below.
                MediatorValue(transform(flow.currentValue()))
            }

        computedValueLiveData.addSource(
            flow,
            ObserverAdapter(ClosureDispatcher(14, computedValueLiveData, transform), 3),
        )
        return computedValueLiveData
    }
}
