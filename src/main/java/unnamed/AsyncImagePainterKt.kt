package unnamed

import android.os.Trace
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Library twin, kept out of the build: Coil's rememberAsyncImagePainter (coil.compose.AsyncImagePainterKt),
 * moved word for word out of unnamed/UiUtils.kt, where no app code called it.
 */

/**
 * Remembers a [ud0] painter that loads [request] with the image loader of the
 * current context.
 *
 * @param request The image request to load.
 * @return The remembered painter, updated with the current request.
 */
@Composable
public fun rememberImagePainter(request: qy8): ud0 {
    val transform = ud0.X
    val contentScale = to4.b
    val imageLoader = jkf.a(hq.b.current)
    val equalityDelegate = tja.a.current
    val composer = currentComposer
    // The section is ended in finally so begin and end stay paired even when painter setup throws.
    Trace.beginSection("rememberAsyncImagePainter")
    try {
        val updatedRequest = slh.c(request)
        slh.f(updatedRequest)
        val input = od0(imageLoader, updatedRequest, equalityDelegate)
        // Without keys the painter and its scope are created once per call site and kept across
        // recompositions; a new request reaches the existing painter through n(input) below.
        val painter = remember { ud0(input) }
        painter.N = remember { z25.p(EmptyCoroutineContext, composer) }
        painter.O = transform
        painter.P = null
        painter.Q = contentScale
        painter.R = 1
        painter.S = slh.a()
        painter.n(input)
        return painter
    } finally {
        Trace.endSection()
    }
}
