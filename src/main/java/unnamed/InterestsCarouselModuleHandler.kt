/*
 * Handles discover modules of the two interests-carousel types. It drops invalid interests,
 * rejects modules with no title or no interests, and wraps the data with its item context. Each
 * wrapped module is bound into a holder that shows a title, an optional view-all button and a
 * carousel of category items. contentType is shared state: binding sets it for the ALL_INTERESTS
 * header, and toString reads it.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.MoreButton

import java.util.Objects

class InterestsCarouselModuleHandler(
    fragment: Fragment,
    callback: ModuleContext2?
) : ModuleHandler(fragment, callback) {

    /**
     * bindViewHolder overwrites this on every ALL_INTERESTS bind, so it holds the value from the
     * most recently bound such module.
     */
    var contentType: ContentType2? = null

    override fun canHandle(data: CarouselData): Boolean {
        return "interests_carousel_uniform" == data.type || "interests_carousel_mixed" == data.type
    }

    override fun createItem(data: CarouselData, context: ItemContext): ResolvedMatch {
        return ContextBoundHandler(this, data, context)
    }

    override fun createViewHolder(view: View): BaseViewHolder2 {
        return InterestsCarouselViewHolder(view).apply {
            this.titleView = view.findViewById<TextView>(R.id.carouselTitle)
            this.viewAllButton = view.findViewById<MoreButton>(R.id.viewAllButton)
            this.categoriesCarousel = view.findViewById<CategoriesCarouselView>(R.id.categoriesCarousel)
        }
    }

    override fun getLayoutId(): Int = R.layout.module_interests_carousel

    override fun bindViewHolder(module: ResolvedMatch, holder: BaseViewHolder2, position: Int, adapter: BaseCarouselAdapter) {
        val boundModule = module as ContextBoundHandler
        val interestsViewHolder = holder as InterestsCarouselViewHolder
        val data = boundModule.context
        val itemContext = boundModule.info
        val headerType = data.getAuxDataAsString("header_type")
        interestsViewHolder.titleView.text = data.title
        interestsViewHolder.viewAllButton.text = fragment.getString(R.string.all_interests)

        // Only the all-interests header shows the view-all button. Its content type defaults to
        // the item context's and is replaced by the module's first content type when that list is
        // not empty.
        if (CarouselData.HeaderType.ALL_INTERESTS.id == headerType) {
            contentType = itemContext.contentType as ContentType2
            data.contentTypes?.let {
                if (it.isNotEmpty()) {
                    contentType = it[0]
                }
            }

            ViewUtils2.setVisible(interestsViewHolder.viewAllButton, true)
            interestsViewHolder.viewAllButton.setOnClickListener(ActionClickListener(0, boundModule, this))
        } else {
            interestsViewHolder.viewAllButton.visibility = View.GONE
        }

        // Each interest becomes a category item with its title, analytics id, the page view id and
        // a click listener tied to the module. requireNonNull throws if a title is null.
        interestsViewHolder.categoriesCarousel.categoryList = (data.interests.map { discoverItem ->
            CategoryItem(
                Objects.requireNonNull(discoverItem.title),
                discoverItem.analyticsId,
                itemContext.pageViewProvider.pageViewUUID,
                ClickActionListener(6, this, discoverItem, boundModule, false)
            )
        })
        interestsViewHolder.categoriesCarousel.setParentAdapter(adapter, position)
    }

    override fun isSupported(data: CarouselData): Boolean {
        return !TextUtils.isEmpty(data.title) && !data.interests.isNullOrEmpty()
    }

    /**
     * Keeps only the interests whose isValid is true and stores them back as an array.
     */
    override fun onItemHandled(data: CarouselData) {
        data.interests = ModuleHandler.discoverItems(data, data.interests) {
            (it as Interest4).isValid
        }.let { it as ArrayList<Interest4> }.toTypedArray()
    }

    override fun toString(): String {
        return "InterestsCarouselModuleHandler: contentType ${contentType?.let { "${it.title}_${it.subtitle}" }}"
    }
}
