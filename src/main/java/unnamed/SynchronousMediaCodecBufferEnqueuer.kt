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
 * SearchTransitionAdapter. They copy Media3's androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecBufferEnqueuer (queues input buffers straight into a MediaCodec).
 * The library is on the class path; this file stays out of the build.
 */
class SynchronousMediaCodecBufferEnqueuer(val target: Any?) : InputBufferQueue {
    override fun setParameters(bundle: Bundle) {
        (target as MediaCodec).setParameters(bundle)
    }

    /**
     * The offset is always 0, so the data must start at the beginning of the input buffer.
     */
    override fun queueSecureInputBuffer(index: Int, info: CryptoInfoHolder, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(index, 0, info.cryptoInfo, presentationTimeUs, flags)
    }

    /**
     * The interface passes flags before presentationTimeUs, while MediaCodec takes them in the
     * opposite order. The offset is always 0.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun flush() {}

    override fun maybeThrowError() {}

    override fun shutdown() {}

    override fun start() {}
}
