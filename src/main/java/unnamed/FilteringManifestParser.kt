/*
 * Parses a resource with the parser held in value, then narrows the result by the keys held in
 * extra. With media3's FilterableManifest, copy(keys) returns a manifest that keeps only the
 * streams those keys name. An absent or empty key list returns the manifest exactly as parsed.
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

/** Library twin, androidx.media3 FilteringManifestParser: members moved word for word out of TaggedHolder.kt; kept out of the build. */
class FilteringManifestParser(val tag: Int, var value: Any?, var extra: Any?) : ResourceParser {
    /**
     * An IOException from the wrapped parser passes straight through; nothing here catches it.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, input: LoadStream): Any? {
        // The wrapped parser's result must be a FilterableManifest, or this cast throws before any
        // filtering.
        val manifest = (value as ResourceParser).parse(uri, input) as FilterableManifest
        // The nullable cast lets extra be null, which means no filtering rather than a failure.
        val keys = extra as List<*>?
        if (keys != null && !keys.isEmpty()) {
            // For example, a list holding one key returns a copy narrowed to that key's streams.
            return manifest.copy(keys) as FilterableManifest
        }
        // Reached for a null or empty list, so the caller gets the parsed manifest itself.
        return manifest
    }
}
