/*
 * Turns option names into JSON-quoted, escaped byte strings built in one okio Buffer and returns
 * them as TaggedHolder tag 14, together with a copy of the names. Each string is scanned once.
 * Characters below 0x80 are looked up in JsonTextWriter.ESCAPES, and U+2028 and U+2029 get fixed
 * escapes. Runs that need no escape are handed over whole between replacements.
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

/**
 * Library twin, left out of the build: Lottie's bundled Moshi parser,
 * com.airbnb.lottie.parser.moshi.JsonReader.Options.of (lottie 6.6.7 is on the class path).
 * The companion function was moved word for word out of the union class TaggedHolder; its only
 * callers are the Lottie parser copies FieldKeys.java and TextPropertyKeys.java (left out too).
 */
class JsonReaderOptions {
    companion object {
        /** Quotes and escapes each string as JSON and collects the encoded forms. */
        @JvmStatic
        fun of(vararg strings: String): TaggedHolder? {
            try {
                // There is one encoded slot per name, in the same order, so index i of the result
                // matches strings[i].
                val encoded = arrayOfNulls<ByteSequence>(strings.size)
                val buffer = Buffer()
                for (index in strings.indices) {
                    val s = strings[index]
                    val escapes = JsonTextWriter.ESCAPES
                    buffer.B0(34)
                    val length = s.length
                    // last marks where the pending unescaped run starts: for "abXc" with X needing
                    // an escape, I0 gets (0, 2) for the run before X, J0 gets X's replacement,
                    // last becomes 3, and after the loop I0 gets (3, 4) for the tail.
                    var last = 0
                    for (position in 0 until length) {
                        val ch = s[position]
                        val replacement: String?
                        if (ch < '\u0080') {
                            replacement = escapes[ch.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            // Non-ASCII characters other than U+2028 and U+2029 need no escape and
                            // stay inside the current run.
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // The check skips an empty run, as when two escaped characters are
                        // adjacent.
                        if (last < position) {
                            buffer.I0(last, position, s)
                        }
                        buffer.J0(replacement)
                        last = position + 1
                    }
                    if (last < length) {
                        buffer.I0(last, length, s)
                    }
                    buffer.B0(34)
                    buffer.readByte()
                    encoded[index] = buffer.p(buffer.e)
                }
                // The names are cloned, so an array the caller passed with the spread operator can
                // change later without affecting the result.
                val copy = strings.clone()
                return TaggedHolder(14, copy, EncodedOptions.fromBytes(encoded))
            } catch (e: IOException) {
                // null is returned only if ErrorReporter.rethrow comes back normally.
                ErrorReporter.rethrow(e)
                return null
            }
        }
    }
}
