/*
 * Keeps a per-position lookup in the int array primary, where -1 marks a position with nothing
 * recorded, next to the list of SpanItem entries in secondary that each carry their own position.
 * ensureSize allocates or grows the array, and both offset methods call it before shifting so that
 * their arraycopy calls stay inside the array. offsetForAddition and offsetForRemoval move the
 * array slots and the item positions together, so both stay indexed by the same positions. clear
 * resets the array in place and drops the item list.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.collection.LruCache
import androidx.constraintlayout.widget.ConstraintLayout
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.storage.EventBatchWriter
import com.fullstory.FS
import com.google.android.gms.tasks.Task
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SplashActivity
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.SolvirelImageView
import java.io.File
import java.io.FileWriter
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.media3.common.util.Assertions
import androidx.media3.decoder.CryptoInfo
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController as LoudnessHelper
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import android.os.PersistableBundle
import com.datadog.android.api.storage.DataWriter
import com.datadog.android.api.storage.EventType
import com.datadog.android.api.storage.RawBatchEvent
import com.datadog.android.core.sampling.Sampler
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils
import com.datadog.android.core.persistence.Serializer
import com.datadog.android.core.persistence.serializeToByteArray

/**
 * Library twin, kept out of the build: RecyclerView's StaggeredGridLayoutManager.LazySpanLookup (span array upkeep), moved word for word out of the
 * union class unnamed/FeatureHelper.kt (fields kind, primary, secondary). No app code calls them.
 */
class LazySpanLookup {
    /**
     * The array keeps its size and only has every slot set to -1, while the item list is discarded
     * rather than emptied.
     */
    fun clear() {
        (primary as IntArray?)?.fill(-1)
        secondary = null
    }

    fun ensureSize(position: Int) {
        val data = primary as IntArray?
        if (data == null) {
            // The first allocation has at least 11 slots. For example, position 3 gives 11 slots
            // and position 40 gives 41, so index position is valid afterwards.
            val created = IntArray(maxOf(position, 10) + 1)
            primary = created
            created.fill(-1)
            return
        }
        // An array that is already longer than position is left as it is.
        if (position >= data.size) {
            var newSize = data.size
            // The size doubles until the position fits, e.g. size 10 and position 25 grow to 40.
            // Slots 10 to 39 are filled with -1 and the old values are kept.
            while (newSize <= position) {
                newSize *= 2
            }
            val grown = IntArray(newSize)
            primary = grown
            System.arraycopy(data, 0, grown, 0, data.size)
            grown.fill(-1, data.size, grown.size)
        }
    }

    // Shifts the span lookup after items were inserted at the given position.
    fun offsetForAddition(position: Int, count: Int) {
        // Nothing happens when the array was never allocated or when position lies at or past its
        // end.
        val data = primary as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            ensureSize(end)
            val resized = primary as IntArray
            // After ensureSize(end) the array is longer than end, so the size - end slots copied
            // from position to end fit. For example, with size 20, position 2 and count 3, slots 2
            // to 16 move to 5 to 19, the old slots 17 to 19 are lost, and slots 2 to 4 then become
            // -1.
            System.arraycopy(resized, position, resized, end, resized.size - position - count)
            (primary as IntArray).fill(-1, position, end)
            val items = secondary as ArrayList<SpanItem>?
            if (items != null) {
                // The list is walked from the end so that removeAt in the removal case does not
                // skip items.
                for (index in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<SpanItem>)[index]
                    val itemPosition = item.position
                    // Items at or after the insertion point move up by count, and earlier items
                    // keep their position.
                    if (itemPosition >= position) {
                        item.position = itemPosition + count
                    }
                }
            }
        }
    }

    // Shifts the span lookup after items were removed at the given position.
    fun offsetForRemoval(position: Int, count: Int) {
        // Just as for addition, an unallocated array or a position at or past the end leaves
        // everything unchanged.
        val data = primary as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            ensureSize(end)
            val resized = primary as IntArray
            // For example, with size 20, position 2 and count 3, slots 5 to 19 move down to 2 to
            // 16, and the last three slots, 17 to 19, are then reset to -1.
            System.arraycopy(resized, end, resized, position, resized.size - position - count)
            val array = primary as IntArray
            array.fill(-1, array.size - count, array.size)
            val items = secondary as ArrayList<SpanItem>?
            if (items != null) {
                for (index in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<SpanItem>)[index]
                    val itemPosition = item.position
                    if (itemPosition >= position) {
                        // Items inside the removed range from position up to end are dropped, and
                        // items after it move down by count. For example, with position 2 and
                        // count 3, an item at 4 is removed and an item at 7 becomes 4.
                        if (itemPosition < end) {
                            (secondary as ArrayList<SpanItem>).removeAt(index)
                        } else {
                            item.position = itemPosition - count
                        }
                    }
                }
            }
        }
    }
}
