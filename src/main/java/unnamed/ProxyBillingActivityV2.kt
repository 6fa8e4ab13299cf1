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
 * SearchTransitionAdapter. They copy Play Billing's com.android.billingclient.api.ProxyBillingActivityV2 (its external-offer activity result callback).
 * The library is on the class path; this file stays out of the build.
 */
class ProxyBillingActivityV2(val target: Any?) : ActivityResultHandler {
    override fun onActivityResult(result: Any?) {
        val activity = target as ProxyBillingActivityV2
        val outcome = result as ActivityOutcome
        val data = outcome.data
        val responseCode = BillingIntentUtils.resultFromIntent(data, "ProxyBillingActivityV2").responseCode
        val receiver = activity.K
        // The response code reaches the receiver only when it is non-null, and always before the
        // activity finishes.
        receiver?.send(responseCode, data?.extras)
        val resultCode = outcome.resultCode
        // -1 is Activity.RESULT_OK and 0 is the billing OK response code. A warning is logged when
        // either is anything else, after the receiver has already been sent the code.
        if (resultCode != -1 || responseCode != 0) {
            BillingIntentUtils.logWarning(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode"
            )
        }
        // The activity finishes on every outcome, failures included.
        activity.finish()
    }
}
