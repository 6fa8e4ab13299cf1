package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The view binding of two small layouts of one shape, a root and six child views, told apart by
 * [kind] as the callers build it: 3 is the end-of-reading banner (EndOfReadingView: bottomDivider,
 * caret, description, thumbnail, title, topDivider) and 6 the reader's jump-back tab
 * (EpubReaderFragment: jumpBackArrowLeft, jumpBackArrowRight, jumpBackBackground, the tab,
 * unclickableSpaceBottom, unclickableSpaceTop, in that order). The child views keep the banner's
 * names, the only ones a reader reads; the tab's binding is only read for its root.
 */
class SubscriptionBinding(
    @JvmField val rootLayout: View,
    @JvmField val bottomDivider: View,
    @JvmField val caret: View,
    @JvmField val description: View,
    @JvmField val thumbnail: View,
    @JvmField val title: View,
    @JvmField val topDivider: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
