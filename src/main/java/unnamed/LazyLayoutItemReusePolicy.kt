/*
 * Keeps at most seven elements per key in a linked set and treats two values as equivalent when
 * they map to the same key. value must be the FontDiskCache that derives the keys, and extra must
 * be the ChangeSet used as the per-key counter.
 */
package unnamed

import android.animation.Animator
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import android.animation.AnimatorSet
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.offline.FilterableManifest
import com.google.common.util.concurrent.ListenableFuture
import com.solvirel.api.models.Document
import com.solvirel.app.ui.FollowPodcastBookpageButton
import com.solvirel.presentation.document.NotesBookmarksFragment
import component.option.OptionsToolbar
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.functions.Function1
import okhttp3.ResponseBody
import okio.Buffer

/** Library twin, androidx.compose.foundation LazyLayoutItemReusePolicy: members moved word for word out of TaggedHolder.kt; kept out of the build. */
class LazyLayoutItemReusePolicy(val tag: Int, var value: Any?, var extra: Any?) : SetPruner, KeyEquivalence {
    override fun prune(set: ElementSet) {
        val counts = extra as ChangeSet
        // Counts start from zero on each prune, so earlier passes do not carry over.
        counts.clear()
        val elements = set.backing as LinkedElementSet
        val items = elements.elements
        val links = elements.links
        var next: Int
        var index = elements.head
        // Int.MAX_VALUE marks the end of the chain that starts at head.
        while (index != Int.MAX_VALUE) {
            // The next index sits in bits 31 to 61 of the entry's link. It is read before the
            // current element can be removed, so the walk does not rely on the removed entry.
            next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            val element = items[index]
            val key = (value as FontDiskCache).keyOf(element)
            val slot = counts.indexOf(key)
            var count: Int
            if (slot >= 0) {
                count = counts.values[slot]
            } else {
                count = 0
            }
            // Example: nine elements with key K raise K's count from 1 to 7 over the first seven.
            // The eighth and ninth find 7 and are removed, and the count stays at 7.
            if (count == 7) {
                set.remove(element)
            } else {
                count++
                counts.set(count, key)
            }
            index = next
        }
    }

    override fun areEquivalent(first: Any?, second: Any?): Boolean {
        val extractor = value as FontDiskCache
        return extractor.keyOf(first) == extractor.keyOf(second)
    }
}
