/*
 * Holds WebVTT cues for lookup by time. The constructor keeps an unmodifiable copy of the cues in
 * primary, their start and end times interleaved in secondary, and a sorted copy of those times in
 * tertiary. getEventTimeCount, getEventTime and getNextEventTimeIndex index the sorted times.
 * getCues scans the interleaved pairs to pick the cues active at a given time and gives the cues
 * that have no line position stacked line numbers.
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
 * Library twin, kept out of the build: Media3's WebvttSubtitle (variant 28), with the Subtitle interface it implemented, moved word for word out of
 * the union class unnamed/SurveyRuntime.kt, whose fields (variant, primary, secondary, tertiary)
 * these members read. No app code calls them.
 */
class WebvttSubtitle : Subtitle {
    /**
     * binarySearchCeil with inclusive false finds the first time strictly greater than timeUs. For
     * sorted times [0, 1000, 2000, 3000] and timeUs 1000, that is index 2. When no time is
     * greater, the index equals the size, and -1 means there is no later event.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val times = this.tertiary as LongArray
        val index = Util.binarySearchCeil(times, timeUs, false, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    override fun getEventTime(index: Int): Long {
        val times = this.tertiary as LongArray
        // checkArgument throws IllegalArgumentException for any index outside 0 until the count.
        androidx.media3.common.util.Assertions.checkArgument(index >= 0)
        androidx.media3.common.util.Assertions.checkArgument(index < times.size)
        return times[index]
    }

    /**
     * A cue is active when its start is at or before timeUs and its end is after it. For cues
     * 0–2000 and 1000–3000, timeUs 1000 returns both and timeUs 2000 returns only the second.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        val entries = this.primary as List<*>
        val cues = ArrayList<Cue>()
        val unpositioned = ArrayList<WebvttCueInfo>()
        var index = 0
        var entryIndex = 0
        while (entryIndex < entries.size) {
            val times = this.secondary as LongArray
            // Entry i's start sits at slot 2i and its end at 2i+1, matching the constructor's
            // layout.
            var slot = entryIndex * 2
            if (times[slot] <= timeUs) {
                slot++
                if (timeUs < times[slot]) {
                    val entry = entries[entryIndex] as WebvttCueInfo
                    val cue = entry.cue
                    // -3.4028235E38f is -Float.MAX_VALUE, which Media3's Cue uses for an unset
                    // dimension, so these cues carry no line position of their own.
                    if (cue.line == -3.4028235E38f) {
                        unpositioned.add(entry)
                    } else {
                        cues.add(cue)
                    }
                }
            }
            entryIndex++
        }
        // Unpositioned cues are ordered by start time, so the earliest one gets the first slot.
        // The sort is stable, so cues with equal starts keep their entry order.
        Collections.sort(unpositioned) { c1, c2 -> java.lang.Long.compare(c1.startTimeUs, c2.startTimeUs) }
        while (index < unpositioned.size) {
            val builder = unpositioned[index].cue.buildUpon()
            // With line type 1, negative line numbers count up from the bottom. The earliest
            // unpositioned cue gets -1 (the bottom line), the next gets -2 above it, and so on, so
            // they do not overlap.
            builder.setLine((-1 - index).toFloat(), 1)
            cues.add(builder.build())
            index++
        }
        // Positioned cues come first, in entry order, followed by the renumbered unpositioned
        // ones.
        return cues
    }

    override fun getEventTimeCount(): Int {
        return (tertiary as LongArray).size
    }

    /**
     * The caller's list is copied before it is wrapped, so later changes to that list leave
     * primary unchanged.
     */
    constructor(cues: ArrayList<*>) {
        variant = 28
        primary = Collections.unmodifiableList(ArrayList(cues))
        // Two slots per cue hold the start and end times, for example [0, 2000, 1000, 3000] for
        // cues 0–2000 and 1000–3000.
        this.secondary = LongArray(cues.size * 2)
        for (index in 0 until cues.size) {
            val cue = cues[index] as WebvttCueInfo
            val slot = index * 2
            val times = this.secondary as LongArray
            times[slot] = cue.startTimeUs
            times[slot + 1] = cue.endTimeUs
        }
        val times = this.secondary as LongArray
        // Copying before sorting keeps secondary in pair order for getCues, while tertiary holds
        // all the boundaries in ascending order, here [0, 1000, 2000, 3000]. Duplicate times are
        // kept, so the event count is always twice the cue count.
        val sorted = Arrays.copyOf(times, times.size)
        tertiary = sorted
        // Sorting after the assignment still updates tertiary, because tertiary refers to this
        // same array.
        Arrays.sort(sorted)
    }
}
