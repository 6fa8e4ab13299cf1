/*
 * Turns home feed module data into views for one module kind, which is fixed per instance by kind.
 * An item is accepted through canHandle and isSupported, may be reshaped by onItemHandled, and is
 * wrapped with its ItemContext by createItem. createView, createViewHolder and bindViewHolder then
 * build the row and fill it. boundObject carries state between these calls: createView stores the
 * binding that createViewHolder reads next, so for kinds 1 and 5 createView must run first, while
 * kind 2 takes its message from the secondary constructor.
 */
package unnamed

import androidx.lifecycle.viewModelScope

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.appcompat.widget.PopupMenu
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.fullstory.FS
import com.solvirel.api.models.Document
import com.solvirel.app.bookpage.actions.MarkFinishedUnfinishedAction
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView
import com.solvirel.app.home.HomeFragment
import com.solvirel.app.reader0.R
import androidx.lifecycle.ViewModelProvider

/**
 * Handles several home module types; [kind] selects which one:
 * 0 article list item, 1 collection count, 2 embedded message, 3 end of preview header,
 * 4 interest list filter, 5 large interests carousel. Kinds 0, 3 and 4 are kept out in
 * HomeModuleBinderUnbuiltCases; kind 1 is the Lists page's count header, kind 5 Home's large interests
 * carousel (ModuleHandlerFactory).
 */
class HomeModuleBinder(
    fragment: Fragment,
    b2: ModuleContext2?,
    @JvmField val kind: Int
) : ModuleHandler(fragment, b2) {

    // Per-kind object: view binding, download manager, view model or embedded message.
    @JvmField
    var boundObject: Any? = null

    /**
     * Builds a kind 2 instance, with host passed as the ModuleContext2, and stores the message in
     * boundObject. createViewHolder later casts that value to PlacementViewModel, and the primary
     * constructor leaves boundObject null, so kind 2 binders need this constructor.
     */
    constructor(fragment: HomeFragment, host: HomeFragment, message: PlacementViewModel) : this(fragment, host, 2) {
        boundObject = message
    }

    /**
     * Only kind 5 changes the item: its interests array is replaced by the result of discoverItems
     * for the current interests and ItemPredicate(27), converted back to an array. Every other
     * kind leaves the item untouched.
     */
    override fun onItemHandled(item: CarouselData) {
        when (kind) {
            5 -> {
                item.interests = (ModuleHandler.discoverItems(item, item.interests, ItemPredicate(27)) as ArrayList<Interest4>).toTypedArray()
            }

            else -> {
                //NO-OP
            }
        }
    }

    /**
     * Kind 1 needs a collection_count entry in auxData, and kind 2 accepts any item. Every other
     * kind needs a non-empty title and an interests array that is neither null nor empty, so a
     * carousel with no interests is rejected.
     */
    override fun isSupported(item: CarouselData): Boolean {
        return when (kind) {
            1 -> {
                item.auxData.containsKey("collection_count")
            }

            2 -> true
            else -> item.title.isNotEmpty() && (!item.interests.isNullOrEmpty())
        }
    }

    /**
     * Each kind matches one module type string, and any kind other than 1 or 2 matches the large
     * interests carousel type.
     */
    override fun canHandle(item: CarouselData): Boolean {
        return when (kind) {
            1 -> ModuleTypes.isOfType(item, "client_collection_count")
            2 -> ModuleTypes.isOfType(item, "client_embedded_message")
            else -> ModuleTypes.isOfType(item, "interests_carousel_large")
        }
    }

    override fun getLayoutId(): Int {
        return when (kind) {
            1 -> R.layout.collection_count_header
            // Returns 0 because this kind's view is a ComposeView created in code rather than
            // inflated from a layout.
            2 -> 0
            else -> R.layout.module_interests_carousel_large_old
        }
    }

    /**
     * Every kind wraps the item and its context the same way, and bindViewHolder reads them back
     * as context and info.
     */
    override fun createItem(item: CarouselData, itemContext: ItemContext): ResolvedMatch {
        return when (kind) {
            1 -> ContextBoundHandler(this, item, itemContext)
            2 -> ContextBoundHandler(this, item, itemContext)
            else -> ContextBoundHandler(this, item, itemContext)
        }
    }

    override fun isSameItem(item1: ResolvedMatch, item2: ResolvedMatch): Boolean {
        return when (kind) {
            else -> super.isSameItem(item1, item2)
        }
    }

    override fun areContentsSame(item1: ResolvedMatch, item2: ResolvedMatch): Boolean {
        return when (kind) {
            else -> super.areContentsSame(item1, item2)
        }
    }

    /**
     * Each call overwrites boundObject with the new binding, so createViewHolder must follow its
     * own createView before another view is created. Kinds other than 1, 2 and 5 fall back to the
     * base implementation and store nothing.
     */
    override fun createView(parent: ViewGroup): View? {
        return when (kind) {
            1 -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.collection_count_header, parent, false)
                var view: View? = null
                if (rootView != null) {
                    // The inflated root is itself the text view, so the same view is passed twice
                    // into ChannelPair.
                    val textView = rootView as component.TextView
                    view = textView
                    boundObject = ChannelPair(15, textView, textView, false)
                } else {
                    ErrorReporter.fail("rootView")
                }
                view
            }
            2 -> ComposeView(parent.context)
            5 -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.module_interests_carousel_large_old, parent, false)
                // missingId is advanced before each lookup, so when a lookup returns null the
                // failure message names the first view that was not found. For example, a missing
                // title reports interestCarouselLargeTitle even though the carousel and subtitle
                // were found.
                var missingId = R.id.interestCarouselLargeCarousel
                val interestCarouselLargeCarousel =
                    ViewFinder.findById(R.id.interestCarouselLargeCarousel, root) as CategoriesCarouselView?
                if (interestCarouselLargeCarousel != null) {
                    missingId = R.id.interestCarouselLargeSubtitle
                    val interestCarouselLargeSubtitle =
                        ViewFinder.findById(R.id.interestCarouselLargeSubtitle, root) as component.TextView?
                    if (interestCarouselLargeSubtitle != null) {
                        missingId = R.id.interestCarouselLargeTitle
                        val interestCarouselLargeTitle =
                            ViewFinder.findById(R.id.interestCarouselLargeTitle, root) as component.TextView?
                        if (interestCarouselLargeTitle != null) {
                            missingId = R.id.progress
                            val progress = ViewFinder.findById(R.id.progress, root) as ProgressBar?
                            if (progress != null) {
                                val layout = root as ConstraintLayout
                                boundObject = DataHolder(layout, interestCarouselLargeCarousel, interestCarouselLargeSubtitle, interestCarouselLargeTitle, progress)
                                return layout
                            }
                        }
                    }
                }
                // Reached only when one of the lookups fails, and the method then returns null
                // instead of a view.
                ErrorReporter.fail("Missing required view with ID: " + root.resources.getResourceName(missingId))
                null
            }
            else -> super.createView(parent)
        }
    }

    /**
     * Reads the binding that createView left in boundObject. For kinds 1 and 5, a null binding
     * throws UninitializedPropertyAccessException instead of building a holder.
     */
    override fun createViewHolder(holderView: View): BaseViewHolder2 {
        return when (kind) {
            1 -> {
                val binding = boundObject as ChannelPair?
                    ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                CollectionCountHolder(binding)
            }
            2 -> {
                val composeView = holderView as ComposeView
                val message = boundObject as PlacementViewModel
                val holder = BaseViewHolder2(composeView)

                // The composition is set once here with the constructor's message, so
                // bindViewHolder has nothing to update for this kind.
                composeView.setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.Default)
                composeView.setContent {
                    EmbeddedMessageContent(message, composeView)
                }
                holder
            }
            else -> {
                // Every kind besides 1 and 2 ends up here, so each of them expects the DataHolder
                // that the kind 5 path of createView stores.
                val interestCarouselBinding = boundObject as DataHolder?
                    ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                InterestCarouselHolder(interestCarouselBinding)
            }
        }
    }

    override fun bindViewHolder(item: ResolvedMatch, viewHolder: BaseViewHolder2, position: Int, searchResult: BaseCarouselAdapter?) {
        when (kind) {
            1 -> {
                val contextBoundHandler = item as ContextBoundHandler
                val collectionCountHolder = viewHolder as CollectionCountHolder

                // A default of 0 is passed for the count. The count both selects the plural form
                // and fills the format; for example, 3 selects the plural form for 3 and inserts 3
                // into the text.
                val collectionCount = contextBoundHandler.context.getAuxDataAsInt(
                    "collection_count",
                    0
                )

                collectionCountHolder.countText.text = collectionCountHolder.itemView.context.resources.getQuantityString(
                        R.plurals.lists, collectionCount, collectionCount)
            }
            2 -> {
                // Only casts are made here, because the content was already set when the holder
                // was created.
                item as ContextBoundHandler
                viewHolder as BaseViewHolder2
            }
            else -> {
                val contextBoundHandler = item as ContextBoundHandler
                val interestCarouselHolder = viewHolder as InterestCarouselHolder

                val module = contextBoundHandler.context
                val itemContext = contextBoundHandler.info
                val interests2 = module.interests
                // toMutableList copies the interests into a new list, so the mapping below works
                // on that copy rather than on the module's array.
                val list = interests2.toMutableList()
                interestCarouselHolder.title.text = module.title
                interestCarouselHolder.subtitle.text = module.subtitle

                // Each interest becomes one CategoryItem carrying its title, its analytics id, the
                // current page view UUID and a click listener built from this binder, the interest
                // and the item's content type. The resulting list is assigned to the carousel.
                interestCarouselHolder.carousel.categoryList = list.map {
                    val title: String = it.title
                    CategoryItem(
                        title,
                        it.analyticsId,
                        itemContext.pageViewProvider.pageViewUUID,
                        PageActionClickListener(this, it, itemContext.contentType, 9)
                    )
                }
            }
        }
    }
}
