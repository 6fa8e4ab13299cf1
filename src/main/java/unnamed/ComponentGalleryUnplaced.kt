/*
 * Holds static helpers and shared fields that stand apart from one another: mutable holders and a
 * shared buffer, an I/O wrapper that swaps failures for what a5i.h builds from the file, and small
 * builders that wrap callbacks or map t10 models to fz5. It also decides whether an error is
 * reported while attaching captured states to it, and recomputes a packed range after another
 * packed range is removed. No helper reads or writes the fields, and none calls another.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.AvailableSoonActivity
import com.solvirel.app.reader0.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Library twin, left out of the build: members of the union class ComponentGallery
 * that copy library internals still under their minified names (three holders, a shared buffer, a
 * DataStore-style file-operation wrapper, a callback wrapper, a model mapper, an error-report check
 * and a text-range update after deletion). No app code calls them; their library classes are not
 * settled, so they stay together here until they are placed. Moved word for word.
 */
class ComponentGalleryUnplaced {
    /**
     * The holders start as null and change only when some caller assigns them, so readers must
     * handle null.
     */
    companion object {
        @JvmField
        var stateHolder: d5b? = null

        @JvmField
        var configHolder: lwf? = null

        @JvmField
        var registryHolder: rq6? = null

        /**
         * Built once when the companion is initialised and shared by every caller of
         * SHARED_BUFFER.
         */
        @JvmField
        val SHARED_BUFFER = us(1022)

        /** Runs [block] and wraps I/O failures with details about [file]. */
        @JvmStatic
        suspend fun <T> runFileOperation(file: File, block: suspend () -> T): T {
            // Only IOException is intercepted; any other throwable from block passes through
            // unchanged.
            try {
                return block()
            } catch (e: IOException) {
                // A du4 skips the rewrap and is rethrown as it is at the end. For any other
                // IOException, the value a5i.h builds from the file and the original exception is
                // thrown instead, whatever the existence, file, read and write checks find.
                if (e !is du4) {
                    throw if (file.exists()) {
                        if (file.isFile) {
                            if (file.canRead()) {
                                if (file.canWrite()) a5i.h(file, e) else a5i.h(file, e)
                            } else {
                                if (file.canWrite()) a5i.h(file, e) else a5i.h(file, e)
                            }
                        } else {
                            if (file.canRead()) {
                                if (file.canWrite()) a5i.h(file, e) else a5i.h(file, e)
                            } else {
                                if (file.canWrite()) a5i.h(file, e) else a5i.h(file, e)
                            }
                        }
                    } else {
                        a5i.h(file, e)
                    }
                }
                throw e
            }
        }

        @JvmStatic
        fun wrapCallbacks(transform: Function2<*, *, *>, callback: Function1<*, *>): iac {
            // transform is first wrapped in aa1, with 1 as its first argument, and that wrapper
            // rather than transform itself goes into the iac along with callback.
            val wrapped = aa1(1, transform)
            return iac(10, wrapped, callback, false)
        }

        @JvmStatic
        fun toRemoteModel(source: t10): fz5 {
            // source.e and each element of source.i are cast unchecked, so a source of another
            // shape fails with ClassCastException before fz5 is built.
            val info = source.e as tt3
            val header = hy5(info.b)
            val items = source.i as ArrayList<*>
            val models = items.map { item ->
                val model = item as fy5
                // Each item's fields b through e are passed in the same order, and the list keeps
                // the source order.
                ey5(model.b, model.c, model.d, model.e)
            }
            return fz5(header, models)
        }

        /**
         * Returns whether [error] should be reported, attaching any captured states to it.
         * Errors that already carry captured states are skipped.
         */
        @JvmStatic
        fun shouldReportError(error: Throwable, stateProvider: () -> me4?): Boolean {
            // If any throwable that hlh.k.b gives for error is already an lx5, the error was
            // handled before and is not reported again.
            val chain = hlh.k.b(error)
            for (i in chain.indices) {
                if (chain[i] is lx5) {
                    return false
                }
            }
            var hasStates = false
            var suppressed: Throwable? = null
            try {
                val states = stateProvider()
                if (states != null) {
                    // With states.b set, only entries of states.a whose b is non-null count;
                    // otherwise any entry does. Example: b true and two entries with null b gives
                    // false, even though the list is not empty.
                    hasStates = if (states.b) {
                        states.a.any { (it as oe4).b != null }
                    } else {
                        states.a.isNotEmpty()
                    }
                }
                if (hasStates) {
                    // hasStates is already set when lx5 is built, so if that constructor throws,
                    // its error is attached to error and true is still returned.
                    suppressed = lx5(states!!)
                }
            } catch (t: Throwable) {
                // A failure in stateProvider itself is attached to error as suppressed and the
                // result stays false; the original error is never replaced.
                suppressed = t
            }
            if (suppressed != null) {
                error.addSuppressed(suppressed)
            }
            return hasStates
        }

        /** Shifts a packed text range to account for the packed range [deleted] being removed. */
        @JvmStatic
        fun adjustRangeForDeletion(range: Long, deleted: Long): Long {
            var start = xqg.f(range)
            var end = xqg.e(range)
            // The two comparisons test for overlap. With start 10, end 20, xqg.f(deleted) 12 and
            // xqg.e(deleted) 15, both 12 < 20 and 10 < 15 hold, so one of the three inner cases
            // applies; the non-short-circuit and evaluates both sides.
            if ((xqg.f(deleted) < xqg.e(range)) and (xqg.f(range) < xqg.e(deleted))) {
                // deleted spans the whole range, so the range collapses to a point at
                // xqg.f(deleted).
                if ((xqg.f(deleted) <= xqg.f(range)) and (xqg.e(range) <= xqg.e(deleted))) {
                    start = xqg.f(deleted)
                    end = start
                } else if ((xqg.f(range) <= xqg.f(deleted)) and (xqg.e(deleted) <= xqg.e(range))) {
                    // deleted lies inside the range, as in the 10–20 and 12–15 example: start
                    // stays 10 and end drops by xqg.d(deleted).
                    end -= xqg.d(deleted)
                } else {
                    // Partial overlap. When deleted starts after start, the range is cut back to
                    // end at xqg.f(deleted); otherwise its start moves to xqg.f(deleted) and its
                    // end drops by xqg.d(deleted).
                    val deletedStart = xqg.f(deleted)
                    if (start >= xqg.e(deleted) || deletedStart > start) {
                        end = xqg.f(deleted)
                    } else {
                        start = xqg.f(deleted)
                        end -= xqg.d(deleted)
                    }
                }
            } else if (end > xqg.f(deleted)) {
                // No overlap, but end is past xqg.f(deleted), so deleted comes before the range
                // and both ends shift by xqg.d(deleted). A range lying before deleted keeps its
                // values.
                start -= xqg.d(deleted)
                end -= xqg.d(deleted)
            }
            // start and end are packed back into one Long by f1e.d.
            return f1e.d(start, end)
        }
    }
}
