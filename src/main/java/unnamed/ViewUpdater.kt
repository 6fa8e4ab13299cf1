package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.solvirel.app.discover_modules.top_charts.TopChartsFragment
import com.solvirel.app.ui.CarouselPortraitMetadata
import com.solvirel.app.ui.FollowIcon
import com.solvirel.app.ui.SavedItemArticle
import com.solvirel.app.ui.SavedItemWithProgress

// Forwards an observed value to the target selected by type.
class ViewUpdater(val type: Int, val target: Any) : Observer<Any?> {
    /**
     * Each branch casts target to the class for its type and o to that class's value, so a
     * mismatched pair throws ClassCastException. Any type outside 0 to 5 goes to the top-charts
     * handler. Types 1 and 3 (library observers; no file builds them) are in ViewUpdaterLibraryTwin.
     */
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                ((target) as CarouselPortraitMetadata).setThumbnailModel(o as ThumbnailModel)
            }
            2 -> {
                val icon = target as FollowIcon
                // A null or non-Boolean value throws here, before any icon state changes.
                val followed = o as Boolean
                icon.followed = followed
                icon.iconView.setImageDrawable(if (followed) icon.filledStarDrawable else icon.emptyStarDrawable)
                icon.iconView.contentDescription = if (followed) icon.selectedDescription else icon.notSelectedDescription
                // Only style 2 shows the text label next to the icon.
                if (icon.displayStyle == 2) {
                    icon.followButtonText.text = if (followed) icon.unfollowText else icon.followMagazineText
                    icon.followButtonText.visibility = View.VISIBLE
                } else {
                    icon.followButtonText.visibility = View.GONE
                }
            }
            4 -> {
                ((target) as SavedItemArticle).setThumbnailModel(o as ThumbnailModel)
            }
            5 -> {
                ((target) as SavedItemWithProgress).setThumbnailModel(o as ThumbnailModel)
            }
            else -> {
                // The fragment's own top-charts result observer.
                @Suppress("UNCHECKED_CAST")
                ((target) as TopChartsFragment).topChartsCallback.onChanged(o as com.solvirel.api.ApiResult<TopChartsDocuments>?)
            }
        }
    }
}
