package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.solvirel.app.reader0.R
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okio.Buffer
import okio.BufferedSource
import okio.buffer
import com.google.gson.JsonObject

/**
 * Library twin, kept out of the build: kotlinx.coroutines' coroutineScope, moved word for word out of the
 * union class unnamed/ClasspathLoader.kt (object members). No app code calls them.
 */
object CoroutineScopeKt {
    @JvmStatic
    suspend fun runCoroutine(block: Function2<Any?, Continuation<Any?>, Any?>): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            val coroutine = ScopedCoroutine(continuation, continuation.context)
            WeightUtils.runCoroutine(coroutine, true, coroutine, block)
        }
}
