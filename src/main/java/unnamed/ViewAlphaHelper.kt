/*
 * Gathers static helpers: alpha access that falls back from transitionAlpha to alpha, blocking
 * waits and wrappers for Task objects, a JsonReader map parser, JsonObject readers for headers and
 * timestamps, packing of floats into Long bits, array-to-string conversion, enum choice resolution
 * and app version lookup. The two alpha accessors share the useTransitionAlpha flag. The Task
 * helpers share DIRECT_EXECUTOR, so completion listeners run on whichever thread completes the
 * task. awaitTask and awaitTaskWithTimeout turn away the main thread and wait on a one-count latch
 * only for tasks not yet complete, and both end in getResultOrThrow.
 */
package unnamed

import com.google.gson.JsonObject
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.android.gms.common.internal.Preconditions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Field
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Helper for accessing View.getTransitionAlpha() where the method is available.
 */
abstract class ViewAlphaHelper {
    abstract fun getDelegate(): rx.Scheduler.Worker

    /**
     * Reads transitionAlpha while useTransitionAlpha is set. The first NoSuchMethodError clears
     * that shared flag, so every later call on any instance reads alpha directly. A null view
     * throws NullPointerException on either path.
     */
    fun getAlphaCompat(v: View?): Float {
        if (useTransitionAlpha) {
            try {
                return v!!.transitionAlpha
            } catch (e: NoSuchMethodError) { /* Should only be thrown a single time */
                useTransitionAlpha = false
            }
        }
        return v!!.alpha
    }

    /**
     * Writes transitionAlpha and returns on success. alpha is written only once the flag is off,
     * including on the call that first hits NoSuchMethodError.
     */
    fun setAlphaCompat(v: View?, alpha: Float) {
        if (useTransitionAlpha) {
            try {
                v!!.transitionAlpha = alpha
                return
            } catch (e: NoSuchMethodError) { /* Should only be thrown a single time */
                useTransitionAlpha = false
            }
        }
        v!!.alpha = alpha
    }

    companion object {
        @JvmStatic
        fun <T> compareAndSetState(
            updater: AtomicReferenceFieldUpdater<T, Any?>,
            holder: T,
            expect: Any?,
            update: Any?
        ): Boolean {
            // Returns true as soon as the swap succeeds. It returns false once the field holds
            // something other than expect by identity, so a change made by another thread ends the
            // retry loop.
            do {
                if (updater.compareAndSet(holder, expect, update)) return true
            } while (updater.get(holder) === expect || updater.get(holder) === expect)
            return false
        }

        @JvmStatic
        fun awaitTask(task: Task<*>): Any? {
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            // Besides the main thread, a looper thread named GoogleApiHandler is turned away: the
            // error is reported and null is returned instead of blocking.
            val looper = Looper.myLooper()
            if (looper != null && Objects.equals(looper.thread.name, "GoogleApiHandler")) {
                ErrorReporter.error("Must not be called on GoogleApiHandler thread.")
                return null
            }
            Preconditions.checkNotNull(task, "Task must not be null")
            // A task that is already complete is read at once, with no listener added.
            if (task.isComplete) {
                return getResultOrThrow(task)
            }
            // One completion listener (success, failure or cancellation) opens the latch. The
            // wait below has no timeout and returns only when the latch reaches zero.
            val latch = CountDownLatch(1)
            task.addOnCompleteListener(DIRECT_EXECUTOR) { latch.countDown() }
            latch.await()
            // After the latch opens the task is complete, so getResultOrThrow returns its result
            // or throws CancellationException or ExecutionException.
            return getResultOrThrow(task)
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun awaitTaskWithTimeout(
            task: Task<*>,
            timeout: Long,
            unit: TimeUnit?
        ): Any? {
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            val looper = Looper.myLooper()
            if (looper != null && Objects.equals(looper.thread.name, "GoogleApiHandler")) {
                ErrorReporter.error("Must not be called on GoogleApiHandler thread.")
                return null
            }
            Preconditions.checkNotNull(task, "Task must not be null")
            // Unlike in awaitTask, a null unit is rejected here, before any wait.
            Objects.requireNonNull(unit, "TimeUnit must not be null")
            if (task.isComplete) {
                return getResultOrThrow(task)
            }
            val latch = CountDownLatch(1)
            task.addOnCompleteListener(DIRECT_EXECUTOR) { latch.countDown() }
            // await returns false when the time runs out first, for example with timeout 5 and
            // SECONDS on a task still pending after five seconds. Nothing here cancels the task,
            // and the listener stays attached.
            if (!latch.await(timeout, unit!!)) {
                throw TimeoutException("Timed out waiting for Task")
            }
            return getResultOrThrow(task)
        }

        @JvmStatic
        fun callAsync(executor: Executor, callable: Callable<*>): Task<Any?> {
            // The task is returned at once. The callable runs later on executor, and its result
            // or exception completes that same task.
            Preconditions.checkNotNull(executor, "Executor must not be null")
            // The cast only restates the callable's type for Tasks.call, and its returned value is
            // not checked.
            @Suppress("UNCHECKED_CAST")
            return Tasks.call(executor, callable as Callable<Any?>)
        }

        @JvmStatic
        fun requireSpecified(l: Long) {
            val unitTypes = androidx.compose.ui.unit.TextUnitType.Companion
            // Throws when bits 32 to 39 of l are all zero: packInt(3) sets bit 32 and passes,
            // while l = 5 throws.
            if ((l and 0xff00000000L) == 0L) {
                throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
            }
        }

        /**
         * Shared by every instance; once the alpha accessors set it to false, nothing here sets it
         * back to true.
         */
        @JvmField
        var useTransitionAlpha = true

        @JvmField
        var alphaField: Field? = null

        @JvmField
        var transitionChecked = false

        @JvmStatic
        fun closeQuietly(bl: JsonReader?) {
            // A null reader is a no-op and an IOException from close is swallowed, while other
            // exceptions still propagate.
            if (bl != null) {
                try {
                    bl.close()
                } catch (ioe: IOException) {
                    // do nothing
                }
            }
        }

        @JvmStatic
        fun parseJsonMap(jsonString: String): HashMap<String, Any?>? {
            // Only top-level members are read. Strings become String, arrays become Array<String?>
            // with JSON nulls kept, and any other value is skipped while its key maps to null. For
            // {"a":"x","b":[1,null],"c":true} this gives a="x", b=["1", null] and c=null, and a
            // repeated key keeps its last value. A non-object top level, or a boolean or object
            // inside an array, throws IllegalStateException, which is not caught. An IOException,
            // malformed JSON included, returns null instead of the partial map.
            var properties: HashMap<String, Any?>? = HashMap()
            try {
                val reader = JsonReader(StringReader(jsonString))
                reader.beginObject() // Start object
                while (reader.hasNext()) { // Hasta que hayamos leído todo el objeto
                    val key = reader.nextName()  // Nombre de la propiedad
                    val token: JsonToken = reader.peek()
                    var value: Any? = null
                    if (token == JsonToken.STRING)
                        value = reader.nextString()
                    else if (token == JsonToken.BEGIN_ARRAY)
                    {
                        val strings = mutableListOf<String?>()
                        reader.beginArray() // Inicio del array
                        while (reader.hasNext()) { // Hasta que se termine el array
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull()
                                strings.add(null) // Añadir un valor
                            } else {
                                strings.add(reader.nextString()) // Añadir un valor
                            }
                        }
                        reader.endArray() // Fin del array
                        value = strings.toTypedArray()
                    }
                    else
                        reader.skipValue()

                    properties?.put(key, value)
                }
                reader.endObject() // End object
                reader.close()
            } catch (e: IOException) {
                ErrorReporter.report(e)
                properties = null
            }
            return properties
        }

        @JvmStatic
        fun failedTask(e: Exception): Task<Any?> {
            // The returned task has already failed with e.
            return Tasks.forException(e)
        }

        @JvmStatic
        fun parseResponse(rk: JsonObject): Response3? {
            return try {
                // A missing headers member gives a Response3 with null headers, and each header
                // value is read with asString. A headers value that is not an object throws
                // IllegalStateException, which is reported and turns the result into null.
                Response3(
                    rk.get("headers")?.let { headers -> ResponseHeaders(headers.asJsonObject.entrySet().associate { (k, v) -> k to v.asString }) }
                )
            } catch (e: IllegalStateException) {
                ErrorReporter.report("Unable to parse json into type Response", e)
                null
            } catch (e: NumberFormatException) {
                ErrorReporter.report("Unable to parse json into type Response", e)
                null
            } catch (e: NullPointerException) {
                ErrorReporter.report("Unable to parse json into type Response", e)
                null
            }
        }

        /**
         * The double is narrowed to float first, so any precision beyond a float is lost; for
         * example, 0.1 packs as the nearest float to 0.1.
         */
        @JvmStatic
        fun packDouble(value: Double) =
            packFloat(value.toFloat(), 0x1_0000_0000L)

        /**
         * Ints above 2^24 lose precision in the float conversion, so 16777217 packs the same as
         * 16777216.
         */
        @JvmStatic
        fun packInt(value: Int) = packFloat(value.toFloat(), 0x1_0000_0000L)

        @JvmStatic
        fun indexOfString(
            primaryKey: String?,
            keyColumnValues: Array<Any?>
        ): Int {
            // Returns the index of the first match, or -1 when there is none. A null key finds the
            // first null element, and ("b", ["a", "b", "b"]) gives 1.
            return if (primaryKey == null) {
                keyColumnValues.indexOfFirst { it == null }
            } else {
                keyColumnValues.indexOfFirst { primaryKey == it }
            }
        }

        @JvmStatic
        fun parseTimestamp(rk: JsonObject): FcpTimestamp? {
            return try {
                // A missing timestamp member makes get return null and asLong throw
                // NullPointerException. A string such as "12" parses to 12, while "x" throws
                // NumberFormatException. Each caught case is reported and yields null.
                FcpTimestamp(
                    rk.get("timestamp").asLong
                )
            } catch (e: IllegalStateException) {
                ErrorReporter.report("Unable to parse json into type Fcp", e)
                null
            } catch (e: NumberFormatException) {
                ErrorReporter.report("Unable to parse json into type Fcp", e)
                null
            } catch (e: NullPointerException) {
                ErrorReporter.report("Unable to parse json into type Fcp", e)
                null
            }
        }

        /**
         * True for object arrays and the eight primitive array types; a List or other collection
         * gives false.
         */
        @JvmStatic
        fun isArrayValue(value: Any?) =
            value is Array<*> || value is BooleanArray || value is ByteArray || value is CharArray ||
                    value is DoubleArray || value is FloatArray || value is IntArray || value is LongArray
                    || value is ShortArray

        @JvmStatic
        fun packFloat(value: Float, extraBits: Long): Long {
            val doubleBits = java.lang.Float.floatToRawIntBits(value).toLong()
            // The mask keeps only the low 32 bits, so a negative float's sign-extended bits do not
            // spill into the upper half. For example, packFloat(1f, 0x1_0000_0000) gives
            // 0x1_3F80_0000, where 0x3F80_0000 is the IEEE 754 bits of 1f.
            val shl = extraBits or (0xffff_ffffL and doubleBits)
            val unitTypes = androidx.compose.ui.unit.TextUnitType.Companion
            return shl
        }

        @JvmStatic
        fun toStringArray(value: Any?): Array<String> {
            // Each element goes through toString, so a null element becomes "null" and IntArray
            // [1, 2] gives ["1", "2"]. Any non-array, null included, becomes a one-element array.
            return when (value) {
                is Array<*> -> Array(value.size) { value[it].toString() }
                is BooleanArray -> Array(value.size) { value[it].toString() }
                is ByteArray -> Array(value.size) { value[it].toString() }
                is CharArray -> Array(value.size) { value[it].toString() }
                is DoubleArray -> Array(value.size) { value[it].toString() }
                is FloatArray -> Array(value.size) { value[it].toString() }
                is IntArray -> Array(value.size) { value[it].toString() }
                is LongArray -> Array(value.size) { value[it].toString() }
                is ShortArray -> Array(value.size) { value[it].toString() }
                else -> arrayOf(value.toString())
            }

        }

        @JvmStatic
        fun <T : Enum<*>> resolveEnumChoice(
            options: Set<T>,
            min: T,
            max: T,
            forced: T?,
            isSelectMode: Boolean
        ): Any? {
            // In select mode the candidate is min when present, otherwise max, otherwise null. A
            // forced max against a candidate min gives null; in every other case forced wins over
            // the candidate. For example, options {A, B} with min A and max B return null when
            // forced is B and A when forced is null.
            if (isSelectMode) {
                val candidate = when {
                    min in options -> min
                    max in options -> max
                    else -> null
                }

                if (candidate == min && forced == max) return null
                return forced ?: candidate
            } else {
                // Otherwise forced is removed from options and the first remaining value in the
                // set's iteration order is returned, so options {A, B} with forced A give B. An
                // empty remainder throws NoSuchElementException from first().
                val base = forced?.let {
                    (options - it).toSet()
                } ?: options

                return base.first()
            }
        }

        @JvmStatic
        fun getAppVersionName(context: Context): String? {
            var versionName: String? = "Unknown"
            try {
                val packageInfo =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                versionName = packageInfo.versionName
            } catch (exception: PackageManager.NameNotFoundException) {
                // do nothing
            }
            // The version is cut at its first '-', so "2.3.1-beta" becomes "2.3.1", while a '-' at
            // index 0 or no '-' at all leaves it whole. A missing package keeps "Unknown".
            val spaceIndex = versionName!!.indexOf('-')
            if (spaceIndex > 0) {
                versionName = versionName.substring(0, spaceIndex)
            }
            return versionName
        }

        @JvmStatic
        fun whenAllTasks(tasks: List<Task<*>?>?): Task<*>? {
            // Short-circuit the special case where we don't need to wait for anything
            if (tasks == null || tasks.isEmpty()) {
                // A null or empty list gives an already completed task with a null result.
                return completedTask(null)
            }

            // Check whether any tasks are null
            for (task in tasks) {
                // A null entry is sent to ErrorReporter.fail before any waiting starts, and if
                // that call returns, the result is null rather than a task.
                if (task == null) {
                    ErrorReporter.fail("null tasks are not accepted")
                    return null
                }
            }
            // The returned task completes once every task has completed; it fails or is
            // cancelled when any of them did.
            return Tasks.whenAll(tasks)
        }

        @JvmStatic
        fun combineTasks(vararg tasks: Task<*>): Task<*> {
            // No tasks gives an already completed task holding an empty list, the same list shape
            // that the non-empty case produces.
            if (tasks.isEmpty()) {
                return completedTask(Collections.EMPTY_LIST)
            }
            val allTasksIncludingNulls = tasks.asList()
            // Completes, once every task has, with the list of the tasks themselves (ItemList4's
            // continuation): the caller reads each task's own outcome.
            return if (allTasksIncludingNulls.isNotEmpty())
                Tasks.whenAllComplete(allTasksIncludingNulls)
            else completedTask(Collections.EMPTY_LIST)
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getResultOrThrow(task: Task<*>): Any? {
            // Success is checked before cancellation, and a task that is neither is treated as
            // failed, with its exception wrapped. awaitTask and awaitTaskWithTimeout call this
            // only once the task is complete.
            if (task.isSuccessful) {
                return task.result
            }
            if (task.isCanceled) {
                throw CancellationException("Task is already canceled")
            }
            throw ExecutionException(task.exception)
        }

        @JvmStatic
        fun completedTask(result: Any?): Task<Any?> {
            // The returned task has already completed with result, and null is allowed.
            return Tasks.forResult(result)
        }

        /** Runs task listeners on the thread that completes the task. */
        private val DIRECT_EXECUTOR = Executor { it.run() }

    }
}
