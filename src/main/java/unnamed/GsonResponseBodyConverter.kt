/*
 * Converts a ResponseBody into a value: the TypeReader in extra parses the body's character
 * stream, and value must cast to JsonEngine. A wrong type in either field fails at its cast.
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

/** Library twin, Retrofit converter-gson GsonResponseBodyConverter: members moved word for word out of TaggedHolder.kt; kept out of the build. */
class GsonResponseBodyConverter(val tag: Int, var value: Any?, var extra: Any?) : ResponseConverter {
    override fun convert(input: Any?): Any? {
        val body = input as ResponseBody
        val engine = value as JsonEngine
        val reader = body.charStream()
        val jsonReader = JsonTokenReader(reader)
        jsonReader.setParsingMode(2)
        val result: Any?
        try {
            result = (extra as TypeReader).read(jsonReader)
            // After the value, the reader must be at token 10. Anything else means content follows
            // the value, and the exception is thrown instead of returning the result.
            if (jsonReader.peekToken() != 10) {
                throw JsonReadException("JSON document was not fully consumed.")
            }
        } finally {
            // Closing in finally releases the body whether the read succeeded, threw, or failed
            // the trailing-content check.
            body.close()
        }
        return result
    }
}
