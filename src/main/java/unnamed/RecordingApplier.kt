/*
 * Records Applier calls as data instead of performing them, then replays them onto a real applier.
 * primary (MutableIntList) holds each opcode followed by its int operands, and secondary
 * (MutableObjectList) holds object operands in call order. The opcodes are: 0 up, 1 down, 2
 * remove, 3 move, 4 clear, 5 insertBottomUp, 6 insertTopDown, 7 apply and 8 reuse. replayTo walks
 * both lists with two cursors in the same order they were written. It clears them only when every
 * operation and instance was consumed; otherwise it throws an ApplierReplayException that carries
 * the lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.collection.MutableIntList
import androidx.collection.MutableObjectList
import androidx.viewbinding.ViewBinding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.internal.SnapshotThreadLocal
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Util
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.compose.ui.node.LayoutNode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.ViewEpisodesBookpageButton
import com.solvirel.presentation.document.ReaderToolbarView
import com.solvirel.presentation.thumbnail.ThumbnailView
import com.talsano.surveys.infrastructure.serialization.TalsanoSerializer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.IOException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.ranges.IntRange

/**
 * Library twin, kept out of the build: Compose runtime's RecordingApplier (pausable composition; variant 3), with the Applier interface it implemented, moved word for word out of
 * the union class unnamed/SurveyRuntime.kt, whose fields (variant, primary, secondary, tertiary)
 * these members read. No app code calls them.
 */
class RecordingApplier : Applier<Any?> {
    /**
     * Opcode 7 has no int operands. The block and its value go into secondary as a pair, block
     * first, and replay reads them as two consecutive slots.
     */
    override fun apply(block: Function2<Any?, Any?, Unit>, value: Any?) {
        (primary as MutableIntList).add(7)
        val instances = this.secondary as MutableObjectList<Any?>
        instances.add(block)
        instances.add(value)
    }

    /**
     * Example: insertBottomUp(2, n) appends [5, 2] to the ops and n to the instances.
     */
    override fun insertBottomUp(index: Int, instance: Any?) {
        val ops = this.primary as MutableIntList
        ops.add(5)
        ops.add(index)
        (this.secondary as MutableObjectList<Any?>).add(instance)
    }

    /**
     * Opcode 1 with the node as its only operand, which goes into secondary.
     */
    override fun down(node: Any?) {
        (primary as MutableIntList).add(1)
        (secondary as MutableObjectList<Any?>).add(node)
    }

    /**
     * Opcode 8 stores no node. Replay takes the node from target.current at replay time.
     */
    override fun reuse() {
        (primary as MutableIntList).add(8)
    }

    /**
     * Example: move(0, 3, 2) appends [3, 0, 3, 2], the opcode and then from, to and count.
     */
    override fun move(from: Int, to: Int, count: Int) {
        val ops = this.primary as MutableIntList
        ops.add(3)
        ops.add(from)
        ops.add(to)
        ops.add(count)
    }

    /**
     * Example: remove(1, 4) appends [2, 1, 4].
     */
    override fun remove(index: Int, count: Int) {
        val ops = this.primary as MutableIntList
        ops.add(2)
        ops.add(index)
        ops.add(count)
    }

    /**
     * Opcode 0 with no operands.
     */
    override fun up() {
        (primary as MutableIntList).add(0)
    }

    /**
     * Records opcode 4, which takes no operands.
     */
    override fun clear() {
        (primary as MutableIntList).add(4)
    }

    /**
     * Opcode 6 followed by the index; the instance goes into secondary as with opcode 5.
     */
    override fun insertTopDown(index: Int, instance: Any?) {
        val ops = this.primary as MutableIntList
        ops.add(6)
        ops.add(index)
        (this.secondary as MutableObjectList<Any?>).add(instance)
    }

    /**
     * Always the root passed to the constructor. Recorded down and up calls do not change it.
     */
    override val current: Any?
        get() = tertiary

    // Replays the recorded operations onto the target; a failure reports the last operation index read.
    fun replayTo(target: Applier<Any?>, tracker: RememberTracker) {
        val ops = this.primary as MutableIntList
        val opCount = ops.size
        val instances = this.secondary as MutableObjectList<Any?>
        // Collects the nodes seen by opcode 8 so that a failure can report them.
        val reused = MutableObjectList<Any?>()
        try {
            var cursor = 0
            var instanceIndex = 0
            lateinit var failure: Exception
            // cursor indexes the ops and instanceIndex indexes the instances. Each case advances
            // cursor past exactly its own int operands, and instanceIndex past its object
            // operands.
            while (true) {
                if (cursor >= opCount) {
                    try {
                        // Once every op is read, every instance must also have been read. A
                        // mismatch raises an error that is caught just below and becomes the
                        // failure.
                        if (instanceIndex != instances.size) {
                            androidx.compose.runtime.composeImmediateRuntimeError("Applier operation size mismatch")
                        }
                        // Cleared only on success. On failure both lists stay intact and go into
                        // the exception.
                        instances.clear()
                        ops.clear()
                        return
                    } catch (e: Exception) {
                        failure = e
                    }
                    break
                }
                try {
                    // cursor is advanced before the read, so cursor - 1 is always the slot just
                    // read. The thrown exception reports that slot, which may be an opcode or an
                    // operand.
                    cursor++
                    when (ops.get(cursor - 1)) {
                        0 -> target.up()
                        1 -> {
                            target.down(instances.get(instanceIndex))
                            instanceIndex++
                        }
                        2 -> {
                            cursor++
                            val index = ops.get(cursor - 1)
                            cursor++
                            target.remove(index, ops.get(cursor - 1))
                        }
                        3 -> {
                            cursor++
                            val from = ops.get(cursor - 1)
                            cursor++
                            val to = ops.get(cursor - 1)
                            cursor++
                            target.move(from, to, ops.get(cursor - 1))
                        }
                        4 -> target.clear()
                        5 -> {
                            cursor++
                            target.insertBottomUp(ops.get(cursor - 1), instances.get(instanceIndex))
                            instanceIndex++
                        }
                        6 -> {
                            cursor++
                            ops.get(cursor - 1)
                            val node = instances.get(instanceIndex) as LayoutNode
                            instanceIndex++
                        }
                        7 -> {
                            // Opcode 7 consumes two instance slots: the block at instanceIndex and
                            // the value right after it.
                            val valueIndex = instanceIndex + 1
                            val block = instances.get(instanceIndex) as Function2<Any?, Any?, Unit>
                            instanceIndex += 2
                            target.apply(block, instances.get(valueIndex))
                        }
                        8 -> {
                            // onReuse runs only when the node was still in the tracker's pending
                            // set and removing it succeeded, so it fires at most once per pending
                            // entry.
                            val node = target.current
                            if (node is ComposeNodeLifecycleCallback) {
                                if ((tracker.pendingNodes as NodeSet).remove(node)) {
                                    node.onReuse()
                                }
                            }
                            reused.add(node)
                            target.reuse()
                        }
                        else -> {
                        }
                    }
                } catch (e: Exception) {
                    failure = e
                    break
                }
            }
            // Reached only through a break, which follows a failure, since the success path
            // returns first.
            throw ApplierReplayException(instances, reused, ops, cursor - 1, failure)
        } finally {
            // onEndChanges runs on the target whether the replay returned or threw.
            target.onEndChanges()
        }
    }

    /**
     * Both lists start empty, and the given root becomes tertiary, which current returns.
     */
    constructor(root: Any?) {
        variant = 3
        primary = MutableIntList()
        secondary = MutableObjectList<Any?>()
        this.tertiary = root
    }
}
