
@file:JvmName("UiUtilsUnplaced")

package unnamed

import com.google.gson.JsonObject
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.fragments.ProgressDialogFragment
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Kept out of the build: members moved word for word out of unnamed/UiUtils.kt that no file calls
 * and whose types are defined in no file (k3j; ProgressRepository/ProgressQueueItem/ProgressLogger
 * and their Impl classes; OsInfo3 for parseVersion). They go back once a caller and their types exist.
 */

/**
 * Atomically replaces the field of [target] held by [updater] with [newValue] if it
 * currently holds [expected].
 *
 * @return true if the value was replaced.
 */
public fun compareAndSetField(
    updater: AtomicReferenceFieldUpdater<k3j, Any?>,
    target: k3j,
    expected: Any?,
    newValue: Any?
): Boolean {
    // Retries until the swap succeeds or the field no longer holds the expected value.
    do {
        // The swap compares by reference. The loop keeps retrying while the field still holds the
        // same instance as expected.
        if (updater.compareAndSet(target, expected, newValue)) {
            return true
        }
    } while (updater.get(target) === expected || updater.get(target) === expected)
    // Reached only once another value has been stored, so a concurrent writer makes this return
    // false rather than overwrite it.
    return false
}

/**
 * Queues [item] in [repository], then flushes the queue when the device is online,
 * logging each step under [tag].
 */
public suspend fun queueAndFlushProgress(
    repository: ProgressRepository,
    item: ProgressQueueItem,
    logger: ProgressLogger,
    tag: String
) {
    val progressLogger = logger as ProgressLoggerImpl
    progressLogger.log(
        tag,
        "queue doc=${item.documentId} offset=${item.offset} type=${item.type} pct=${item.percent}"
    )
    // A failed enqueue stops here, so nothing is flushed for an item that was not stored.
    val queued = runCatching<Unit> { (repository as ProgressRepositoryImpl).enqueue(item) }
    if (queued.isFailure) {
        progressLogger.log(tag, "queue failed=${queued.exceptionOrNull()?.message}")
        return
    }
    // A failing connectivity check is treated the same as being offline.
    val connectivity = runCatching { (repository as ProgressRepositoryImpl).checkConnectivity() }.getOrNull()
    if (connectivity == null || !connectivity.isOnline) {
        progressLogger.log(tag, "flush skipped offline")
        return
    }
    // A flush failure is only logged; the item stays queued and no exception reaches the caller.
    runCatching { (repository as ProgressRepositoryImpl).flush() }
        .onSuccess { progressLogger.log(tag, "flush ok=$it") }
        .onFailure { progressLogger.log(tag, "flush failed=${it.message}") }
}

/**
 * Parse a semantic version string such as `"1.2.3"` or `"1.2.3-beta"` into an [OsInfo3].
 * Returns null if the input is null, blank, or does not match the expected pattern.
 *
 * @param value The version string to parse.
 * @return An [OsInfo3] instance, or null if parsing fails.
 */
public fun parseVersion(value: String?): OsInfo3? {
    // Minor and patch are required. "1.2" and "1" do not match and return null, while "1.2.3"
    // returns an empty suffix.
    val versionPattern = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?")
    val matcher: Matcher
    if (value.isNullOrBlank()) {
        return null
    } else {
        matcher = versionPattern.matcher(value)
    }
    if (!matcher.matches()) {
        return null
    } else {
        // toInt throws NumberFormatException for a component beyond the Int range, e.g.
        // "99999999999.0.0"; that is not turned into null here.
        val major = matcher.group(1)?.toInt() ?: return null
        val minor = matcher.group(2)?.toInt() ?: return null
        val patch = matcher.group(3)?.toInt() ?: return null
        return OsInfo3(matcher.group(4) ?: "", major, minor, patch)
    }
}
