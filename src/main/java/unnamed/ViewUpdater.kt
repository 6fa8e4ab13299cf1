package unnamed

import android.view.View
import com.solvirel.app.discover_modules.top_charts.TopChartsFragment
import com.solvirel.app.ui.CarouselPortraitMetadata
import com.solvirel.app.ui.FollowIcon
import com.solvirel.app.ui.SavedItemArticle
import com.solvirel.app.ui.SavedItemWithProgress
import zendesk.classic.messaging.ui.InputBox

// Forwards an observed value to the target selected by type.
class ViewUpdater(val type: Int, val target: Any) : f6c {
    /**
     * Each branch casts target to the class for its type and o to that class's value, so a
     * mismatched pair throws ClassCastException. Any type outside 0 to 5 goes to the top-charts
     * handler.
     */
    override fun a(o: Any?) {
        when (type) {
            0 -> {
                ((target) as CarouselPortraitMetadata).setThumbnailModel(o as ThumbnailModel)
            }
            1 -> {
                ((target) as u4d).e(o)
            }
            2 -> {
                val icon = target as FollowIcon
                // A null or non-Boolean value throws here, before any icon state changes.
                val followed = o as Boolean
                icon.isFollowed = followed
                icon.followIcon.setImageDrawable(if (followed) icon.isfollowedIcon else icon.notFollowedIcon)
                icon.followIcon.contentDescription = if (followed) icon.itemSelected else icon.itemNotSelected
                // Only style 2 shows the text label next to the icon.
                if (icon.displayStyle == 2) {
                    icon.followButtonText.text = if (followed) icon.unFollowBtnText else icon.followBtnText
                    icon.followButtonText.visibility = View.VISIBLE
                } else {
                    icon.followButtonText.visibility = View.GONE
                }
            }
            3 -> {
                ((target) as InputBox).setAttachmentsCount(o as Int?)
            }
            4 -> {
                ((target) as SavedItemArticle).setThumbnailModel(o as ThumbnailModel)
            }
            5 -> {
                ((target) as SavedItemWithProgress).setThumbnailModel(o as ThumbnailModel)
            }
            else -> {
                TopChartsFragment.onTopChartsResult((target) as TopChartsFragment, o as ApiCall)
            }
        }
    }
}
