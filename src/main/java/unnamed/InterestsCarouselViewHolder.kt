package unnamed

import android.view.View
import android.widget.TextView
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView
import com.solvirel.app.ui.MoreButton

/**
 * The row of an interests carousel module (module_interests_carousel): its title, the "all
 * interests" button and the carousel of interest chips. InterestsCarouselModuleHandler finds the
 * three views when it creates the holder.
 */
class InterestsCarouselViewHolder(view: View) : BaseViewHolder2(view) {
    lateinit var titleView: TextView
    lateinit var viewAllButton: MoreButton
    lateinit var categoriesCarousel: CategoriesCarouselView
}
