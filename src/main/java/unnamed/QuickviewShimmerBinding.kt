package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import component.TextView

/**
 * View binding of the quick view's loading placeholder (R.id.include_shimmer in
 * content_quickview), under the names its readers use (QuickViewObserver modes 2, 9 and 11):
 * [shimmerLayout] is the placeholder itself, [badge1]..[badge4] the author, follow, narrator and
 * rating placeholders, [star1]..[star8] the eight description lines, [thumbnailBadge] the
 * publisher logo placeholder and [footerCaption] the title placeholder.
 */
class QuickviewShimmerBinding(
    @JvmField val rootView: ShimmerFrameLayout,
    @JvmField val badge1: TextView,
    @JvmField val star1: TextView,
    @JvmField val star2: TextView,
    @JvmField val star3: TextView,
    @JvmField val star4: TextView,
    @JvmField val star5: TextView,
    @JvmField val star6: TextView,
    @JvmField val star7: TextView,
    @JvmField val star8: TextView,
    @JvmField val badge2: TextView,
    @JvmField val badge3: TextView,
    @JvmField val thumbnailBadge: View,
    @JvmField val shimmerLayout: ShimmerFrameLayout,
    @JvmField val badge4: View,
    @JvmField val footerCaption: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
