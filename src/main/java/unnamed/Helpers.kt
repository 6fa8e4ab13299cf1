/*
 * Static helpers used across the program. They drive decay and target animations through a
 * ScrollScope, locate the zip End Of Central Directory record, check whether app tracing is on,
 * wrap small Compose remember and lifecycle extras calls, and parse JSON into ActionCount and
 * ViewEventSession. Most failures call ErrorReporter and then return null rather than throwing.
 * isTracingEnabled stores its reflected field and method in the static fields, so once the lookup
 * succeeds it is not repeated.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import com.google.gson.JsonObject

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.os.Bundle
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.modifier.collectTextContextMenuData
import androidx.compose.ui.node.DelegatableNode
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.internal.SegmentOrClosed
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import com.fullstory.FS
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import java.util.zip.ZipException
import kotlin.math.abs

object Helpers {
    /**
     * Set together with isTagEnabledMethod on the first successful reflective path of
     * isTracingEnabled, and read only once that method is non-null.
     */
    @JvmField
    var traceTagApp: Long = 0
    @JvmField
    var isTagEnabledMethod: Method? = null
    @JvmField
    var traceBeginMethod: Method? = null
    @JvmField
    var traceEndMethod: Method? = null

    /**
     * Runs a decay from the state, passing true for sequential animation when its velocity is
     * non-zero, and lets FrameCallback drive dragSource on each frame. The first returned value is
     * startValue minus what FrameCallback leaves in values: a start of 100 with 30 left gives 70.
     */
    @JvmStatic
    suspend fun animateFloat(
        dragSource: ScrollScope,
        startValue: Float,
        animated: AnimationState<Float, AnimationVector1D>,
        config: DecayAnimationSpec<Float>,
        onFrame: (Float) -> Unit,
    ): FloatWithBounds {
        val values = Ref.FloatRef()
        val isActive = (animated.velocity as Number).toFloat() != 0f

        animated.animateDecay(
            config,
            isActive,
            FrameCallback(startValue, values, dragSource, onFrame, 0)
        )

        return FloatWithBounds((startValue - values.element).toFloat(), animated)
    }

    /**
     * The returned amount is from minus what FrameCallback leaves in values. The final velocity is
     * clamped by clampToLimit against the velocity at the start: a start of 500 with an end of 800
     * gives 500, and an end of -200 stays -200.
     */
    @JvmStatic
    suspend fun animateWithBounds(
        dragSource: ScrollScope,
        from: Float,
        to: Float,
        animated: AnimationState<Float, AnimationVector1D>,
        spec: AnimationSpec<Float>,
        onFrame: (Float) -> Unit,
    ): FloatWithBounds {
        val values = Ref.FloatRef()
        val startBound = (animated.velocity as Number).toFloat()
        val isActive = (animated.velocity as Number).toFloat() != 0f

        animated.animateTo(
            from,
            spec,
            isActive,
            FrameCallback(to, values, dragSource, onFrame, 1)
        )

        val currentValue = clampToLimit((animated.velocity as Number).toFloat(), startBound)
        return FloatWithBounds((from - values.element).toFloat(), animated.copy(velocity = currentValue))
    }

    /**
     * Scrolls by targetPosition and reports the amount actually consumed to onFrame. A
     * CancellationException from scrollBy cancels the animation and counts as 0 consumed. A gap
     * above 0.5 between requested and consumed also cancels: requesting 10 and consuming 3
     * cancels, while consuming 9.8 does not.
     */
    @JvmStatic
    fun runDragStep(
        controller: AnimationScope<*, *>,
        dragSource: ScrollScope,
        onFrame: (Float) -> Unit,
        targetPosition: Float,
    ) {
        val actualPosition = try {
            dragSource.scrollBy(targetPosition)
        } catch (e: CancellationException) {
            controller.cancelAnimation()
            0f
        }
        onFrame(actualPosition)
        if (abs(targetPosition - actualPosition) > 0.5f) {
            controller.cancelAnimation()
        }
    }

    /**
     * Caps value only in the direction of limit's sign, and a zero limit always gives 0: (7, 5)
     * gives 5, (-7, -5) gives -5, and (3, -5) gives 3.
     */
    @JvmStatic
    fun clampToLimit(value: Float, limit: Float): Float {
        if (limit == 0f) return 0f
        val exceeds = if (limit > 0f) value > limit else value < limit
        return if (exceeds) limit else value
    }

    @JvmStatic
    fun collectFilteredItems(phase: DelegatableNode): TextContextMenuData {
        // Compose foundation's own traversal does all of the above: it gathers each ancestor's
        // components and filters, then separates and filters them the same way.
        return phase.collectTextContextMenuData()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readEndOfCentralDirectory(file: RandomAccessFile): EndOfCentralDirectory? {
        val fileSize = file.length()

        // Scan backwards from 22 bytes before the end of the file for the
        // End Of Central Directory signature.
        var pos = fileSize - 22

        // A file shorter than 22 bytes cannot hold the record and fails with ZipException.
        if (pos < 0) {
            throw ZipException("File too short to be a zip file: ${file.length()}")
        }

        // The backwards scan stops once pos falls below fileSize - 65558, or below 0 for smaller
        // files; for a 100-byte file it tries positions 78 down to 0.
        val minPos = if (fileSize - 65558 < 0) 0L else fileSize - 65558
        // RandomAccessFile.readInt reads big-endian, so the constant is byte-reversed to match the
        // little-endian bytes in the file; the two fields read below are reversed the same way.
        val expectedSignature = Integer.reverseBytes(101010256)

        while (true) {
            file.seek(pos)
            if (file.readInt() == expectedSignature) {
                break
            }
            pos--
            if (pos < minPos) {
                // A missing signature in the window is reported and ends in null rather than an
                // exception.
                ErrorReporter.raise("End Of Central Directory signature not found")
                return null
            }
        }

        // After the four-byte signature, these skips step over eight bytes to reach the directory
        // size.
        file.skipBytes(2)
        file.skipBytes(2)
        file.skipBytes(2)
        file.skipBytes(2)

        return EndOfCentralDirectory().apply {
            // Masking with 0xFFFFFFFF reads the field as unsigned, so values of 2^31 and above do
            // not turn negative.
            size = Integer.reverseBytes(file.readInt()).toLong() and 0xFFFFFFFFL // size of central directory
            offset = Integer.reverseBytes(file.readInt()).toLong() and 0xFFFFFFFFL // offset to central directory
        }
    }

    @JvmStatic
    @Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
    fun asSegmentOrNull(value: Any?): Segment<*>? {
        // A value whose SegmentOrClosed wrapper reports closed gives null after
        // ErrorReporter.raise; anything else is cast, so a non-null value that is not a Segment
        // fails with ClassCastException.
        return if (isEmptySegment(value)) {
            ErrorReporter.raise("Does not contain segment")
            null
        } else value as Segment<*>?
    }

    /**
     * An exception thrown inside the reflected method arrives wrapped: a RuntimeException cause is
     * rethrown to the caller, and other causes are reported. Failures of the reflection itself are
     * only logged through FS under the tag Trace.
     */
    @JvmStatic
    fun logReflectionError(methodName: String, e: Exception) {
        if (e is InvocationTargetException) {
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            }
            ErrorReporter.report(cause)
        } else {
            FS.log_v("Trace", "Unable to call $methodName via reflection", e)
        }
    }

    @JvmStatic
    fun isEmptySegment(value: Any?): Boolean {
        return SegmentOrClosed<Nothing>(value).isClosed
    }

    @JvmStatic
    fun isTracingEnabled(): Boolean {
        // From Android Q on, AsyncTraceHelper answers directly; earlier versions call
        // Trace.isTagEnabled with TRACE_TAG_APP through reflection.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AsyncTraceHelper.isTracingEnabled()
        } else try {
            // The field and method are looked up only while the method is still null, then reused
            // from the static fields.
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
            }
            (isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean)
        } catch (e: Exception) {
            // Any reflection failure answers false, unless logReflectionError rethrows a
            // RuntimeException thrown by isTagEnabled itself.
            logReflectionError("isTagEnabled", e)
            false
        }
    }

    @JvmStatic
    fun <T> wrapSerializable(payload: Supplier<T>): Supplier<T> {
        // Guava's memoize: already-memoized suppliers come back as they are, a Serializable one
        // gets the serializable wrapper, any other the plain one.
        return Suppliers.memoize(payload)
    }

    @JvmStatic
    fun rememberCallback(composer: Composer, callback: (Any?) -> Unit) {
        Updater<Any?>(composer).reconcile(callback)
    }

    @JvmStatic
    fun rememberAndUpdate(composer: Composer, key: Any?, updater: (Any?, Any?) -> Unit) {
        // updater runs on first insertion and whenever key differs from the remembered value, and
        // is skipped for the same key on recomposition; with keys 1, 1, 2 it runs twice.
        if (composer.inserting || composer.rememberedValue() != key) {
            composer.updateRememberedValue(key)
            composer.apply(key, updater)
        }
    }

    @JvmStatic
    fun bindDefault(sink: MutableCreationExtras, key: Bundle) {
        // Storing the bundle under DEFAULT_ARGS_KEY makes it the default arguments seen by a
        // ViewModel created with these extras.
        sink[DEFAULT_ARGS_KEY] = key
    }

    @JvmStatic
    fun truncateString(s: String): String {
        // Keeps at most the first 127 chars: a 200-char string comes back 127 long, and shorter
        // ones come back unchanged.
        if (s.length <= 127) return s
        return s.substring(0, 127)
    }

    @JvmStatic
    fun getFilesDirSafe(context: Context): File? {
        // Retry once after a short delay if getFilesDir() returns null.
        return (context.filesDir
            ?: run {
                // sleep blocks the calling thread for 100 ms before the single retry; a second
                // null is raised and then returned as null.
                SystemClock.sleep(100)
                context.filesDir
                    ?: run {
                        ErrorReporter.raise("getFilesDir returned null twice.")
                        null
                    }
            })
    }

    @JvmStatic
    fun parseActionFromJson(rk: JsonObject): ActionCount? {
        // A missing count makes get return null and asLong throw NullPointerException. That
        // exception and the other two caught ones are reported and give null, while any other
        // exception propagates.
        return try {
            val count = rk.get("count").asLong
            ActionCount(count)
        } catch (exception: IllegalStateException) {
            ErrorReporter.report("Unable to parse json into type Action", exception)
            null
        } catch (exception: NumberFormatException) {
            ErrorReporter.report("Unable to parse json into type Action", exception)
            null
        } catch (ex: NullPointerException) {
            ErrorReporter.report("Unable to parse json into type Action", ex)
            null
        }
    }

    /** The JSON value of a session type of [ViewEventSession]. */
    private fun sessionTypeJson(type: Int): String = when (type) {
        ViewEventSession.USER -> "user"
        ViewEventSession.SYNTHETICS -> "synthetics"
        else -> "ci_test"
    }

    @JvmStatic
    fun parseViewEventSession(rk: JsonObject): ViewEventSession? {
        return try {
            val id = rk.get("id").asString
            val typeName: String = rk.get("type").asString
            // first throws NoSuchElementException when no entry matches, which is caught and
            // yields null.
            val type = (ViewEventSession.USER..ViewEventSession.CI_TEST).first {
                sessionTypeJson(it) == typeName
            }

            // Optional flags: a missing key gives null through ?. and leaves that flag null in the
            // session.
            val hasReplay = rk.get("has_replay")?.asBoolean
            val isActive = rk.get("is_active")?.asBoolean
            val sampledForReplay = rk.get("sampled_for_replay")?.asBoolean

            ViewEventSession(
                id!!,
                type,
                hasReplay,
                isActive,
                sampledForReplay,
            )
        } catch (exception: IllegalStateException) {
            ErrorReporter.report("Unable to parse json into type ViewEventSession", exception)
            null
        } catch (exception: NumberFormatException) {
            ErrorReporter.report("Unable to parse json into type ViewEventSession", exception)
            null
        } catch (ex: NullPointerException) {
            ErrorReporter.report("Unable to parse json into type ViewEventSession", ex)
            null
        } catch (ex: NoSuchElementException) {
            ErrorReporter.report("Unable to parse json into type ViewEventSession", ex)
            null
        }
    }
}
