package unnamed

import android.view.View
import java.util.UUID

/**
 * One category (interest) button of a CategoriesCarouselView: its title, the analytics id and the
 * page view it is reported against (FollowListAdapter logs the recommendation view when both are
 * set), and what a tap on it does.
 */
data class CategoryItem(
    @JvmField val title: String,
    @JvmField val analyticsId: String?,
    @JvmField val pageViewId: UUID?,
    @JvmField val onClickListener: View.OnClickListener?
)
