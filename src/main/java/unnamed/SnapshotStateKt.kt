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
 * UserMapper. They copy Compose runtime's androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState.
 * The library is on the class path; this file stays out of the build.
 */
object SnapshotStateKt {
    @Composable
    fun <T> rememberState(value: T): OffsetState {
        // remember keeps one state per call site; writing value on every recomposition keeps it
        // equal to the latest argument.
        return remember { createMutableState(value) }.also { it.setValue(value) }
    }
}
