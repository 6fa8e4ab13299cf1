package unnamed

import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Rect
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.TextView
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.common.util.concurrent.ListenableFuture
import com.solvirel.app.reader0.R
import com.solvirel.presentation.thumbnail.ThumbnailView
import java.util.Arrays
import java.util.Objects
import java.util.Stack

/**
 * Library twin: these members were moved word for word out of the union class
 * SearchTransitionAdapter. They copy Protobuf's com.google.protobuf.ManifestSchemaFactory.CompositeMessageInfoFactory.
 * The library is on the class path; this file stays out of the build.
 */
class CompositeMessageInfoFactory(val target: Any?) : MessageInfoSource {
    override fun infoFor(messageType: Class<*>): MessageLayout? {
        // Only the first two sources are asked, in order, so index 0 wins when both support a
        // type. target must be an array with at least two entries.
        for (i in 0 until 2) {
            val source = (target as Array<MessageInfoSource>)[i]
            if (source.supports(messageType)) {
                return source.infoFor(messageType)
            }
        }
        // null is returned only if unsupported returns instead of throwing.
        ErrorReporter.failUnsupported("No factory is available for message type: " + messageType.name)
        return null
    }

    override fun supports(messageType: Class<*>): Boolean {
        // Asks the same two sources as infoFor, so supports and infoFor give matching answers.
        for (i in 0 until 2) {
            if ((target as Array<MessageInfoSource>)[i].supports(messageType)) {
                return true
            }
        }
        return false
    }
}
