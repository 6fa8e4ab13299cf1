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
 * SearchTransitionAdapter. They copy androidx.core's androidx.core.view.SoftwareKeyboardControllerCompat constructors (Impl30 from API 30, else Impl20).
 * The library is on the class path; this file stays out of the build.
 */
class SoftwareKeyboardControllerCompat(val target: Any?) {
    /**
     * WindowInsetsController exists only from API 30, so older devices get a
     * KeyboardHeightProvider instead.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) InsetsControllerBridge(view).also { it.view = view } else KeyboardHeightProvider(view)
    )

    constructor(controller: WindowInsetsController) : this(
        InsetsControllerBridge(null).also { it.controller = controller }
    )
}
