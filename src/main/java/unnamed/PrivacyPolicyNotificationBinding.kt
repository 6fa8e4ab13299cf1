package unnamed

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import component.RoundedFrameLayout
import component.SolvirelImageView

/**
 * The views of the privacy policy notification: accept and view-policy buttons, body text, close
 * button, the button container, the rounded frame (which is also the root) and the scroll view.
 */
class PrivacyPolicyNotificationBinding(
    private val rootView: RoundedFrameLayout,
    @JvmField val acceptCta: Button,
    @JvmField val body: TextView,
    @JvmField val closeButton: SolvirelImageView,
    @JvmField val ctaContainer: LinearLayoutCompat,
    @JvmField val roundedFrame: RoundedFrameLayout,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val viewPolicyCta: Button,
) : ViewBinding {
    override fun getRoot(): RoundedFrameLayout = rootView
}
