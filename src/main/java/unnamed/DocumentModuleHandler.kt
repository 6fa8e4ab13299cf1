/*
 * Renders one of 22 kinds of list module, picked by moduleType when the handler is built.
 * canHandle matches incoming CarouselData by its module type, and isSupported rejects data that
 * the matching bind branch could not draw. createItem wraps the data in a ContextBoundHandler, and
 * getLayoutId, createView and createViewHolder build the row. bindViewHolder then casts the row
 * and holder back to the classes those methods produced for the same moduleType, so each branch in
 * these methods must stay in step with its siblings. The filter modules read the filters already
 * applied (from the FilterListener callback or from TopChartsFilters) to set each pill's checked
 * state, and report the options they build through notifyFiltersLoaded. openDocumentDetails and
 * openCrossSellEdition log analytics and launch the document screen.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.fullstory.FS
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R

import component.option.OptionsToolbar

import java.util.Arrays

/**
 * moduleType is fixed for the handler's life, so one instance serves exactly one module kind.
 * fragment and callback go to ModuleHandler. The filter branches read callback as a
 * FilterListener: FOLLOW_MAGAZINES_FILTER casts it without a check, while the other filter
 * branches accept a null or non-listener callback.
 */
class DocumentModuleHandler(
    fragment: Fragment,
    callback: ModuleContext2?,
    val moduleType: Int,
) : ModuleHandler(fragment, callback) {

    /**
     * The when has only an else branch, so every module kind gets the same wrapper, pairing this
     * handler with the carousel data and the item context. Bind branches later read the data back
     * as row.context and the item context as row.info.
     */
    override fun createItem(data: CarouselData, context: ItemContext): ResolvedMatch = when (moduleType) {
        // Every bind branch reads its row as a ContextBoundHandler, the interests and top charts rows too.
        else -> ContextBoundHandler(this, data, context)
    }

    /**
     * Each holder class here is the one bindViewHolder casts to for the same moduleType. Changing
     * a holder here means changing that cast too, or binding throws ClassCastException.
     */
    override fun createViewHolder(view: View): BaseViewHolder2 = when (moduleType) {
        // The interests row is the categories holder with only its carousel (book_page_interests).
        INTERESTS -> CategoriesViewHolder(view).apply {
            carousel = view.findViewById(R.id.interestsCarousel)
        }
        // Whether the old or the redesigned editions holder is used depends on the redesign flag;
        // see createEditionsHolder.
        CROSS_SELL_EDITIONS -> createEditionsHolder(view)
        DEEPLINK_CTA -> DeepLinkViewHolder(view)
        EMAIL_REMINDER_BANNER -> EmailReminderViewHolder(view)
        FOLLOW_MAGAZINES_FILTER -> FollowMagazineFilterViewHolder(view)
        // This reuses the categories holder but also wires the title, subtitle and image views,
        // which the HERO_COLLECTION bind branch reads along with the carousel.
        HERO_COLLECTION -> CategoriesViewHolder(view).apply {
            carousel = view.findViewById(R.id.interestsCarousel)
            titleView = view.findViewById(R.id.heroCollectionTitle)
            subtitleView = view.findViewById(R.id.heroCollectionSubtitle)
            iconView = view.findViewById(R.id.heroCollectionImage)
            container = view.findViewById(R.id.heroCollectionModule)
        }
        HERO_CONTENT -> HeroContentViewHolder(view)
        HERO_LIST -> HeroListViewHolder(view)
        INTEREST_SECTION_HEADER -> InterestSectionHeaderViewHolder(view)
        LATEST_FOLLOWING_EMPTY -> LatestFollowingEmptyViewHolder(view)
        LATEST_FOLLOWING_FILTER -> LatestFollowingFilterViewHolder(view)
        // The annotations empty state binds nothing, so a plain base holder is enough; its bind
        // branch is empty.
        LIB_ANNOTATORS_EMPTY_STATE -> BaseViewHolder2(view, 0)
        LIBRARY_DOC_COUNT_HEADER -> DocCountViewHolder(view)
        LIBRARY_VIEW_ALL -> ViewAllHolder(view)
        NOTEBOOK_FILTER -> NotebookFilterViewHolder(view)
        SEARCH_UNAVAILABLE_ITEM -> UnavailableSearchViewHolder(view)
        SEARCH_FOOTER_ITEM -> ViewAllHolder2(view)
        SEARCH_HEADER -> SearchHeaderViewHolder(view)
        SEARCH_EMPTY -> SearchEmptyViewHolder(view)
        SEARCH_NO_RESULT -> SearchNoResultViewHolder(view)
        TOP_CHARTS_DOCUMENT -> TopChartsViewHolder(view)
        else -> TopChartsFilterViewHolder(view)
    }

    /**
     * Each layout must contain the ids its holder looks up. For example, hero_collection_view must
     * hold interestsCarousel and the heroCollection title, subtitle and image views.
     */
    override fun getLayoutId() = when (moduleType) {
        INTERESTS -> R.layout.book_page_interests
        CROSS_SELL_EDITIONS -> R.layout.summary_cross_sell_editions
        DEEPLINK_CTA -> R.layout.module_deeplink_cta
        EMAIL_REMINDER_BANNER -> R.layout.simple_banner
        FOLLOW_MAGAZINES_FILTER -> R.layout.module_follow_magazines_filter
        HERO_COLLECTION -> R.layout.hero_collection_view
        HERO_CONTENT -> R.layout.module_hero_content
        HERO_LIST -> R.layout.module_hero_list
        INTEREST_SECTION_HEADER -> R.layout.module_interest_section_header_container_old
        LATEST_FOLLOWING_EMPTY -> R.layout.latest_following_empty_state
        LATEST_FOLLOWING_FILTER -> R.layout.latest_following_filter_module_old
        LIB_ANNOTATORS_EMPTY_STATE -> R.layout.library_annotations_empty_state
        LIBRARY_DOC_COUNT_HEADER -> R.layout.library_line_count_header
        LIBRARY_VIEW_ALL -> R.layout.library_throttled_footer
        NOTEBOOK_FILTER -> R.layout.notebook_filter_module
        SEARCH_UNAVAILABLE_ITEM -> R.layout.item_search_unavailable_title
        SEARCH_FOOTER_ITEM -> R.layout.item_search_footer
        SEARCH_HEADER -> R.layout.search_overview_header_item
        SEARCH_EMPTY -> R.layout.item_search_empty
        SEARCH_NO_RESULT -> R.layout.item_search_no_result_overview
        TOP_CHARTS_DOCUMENT -> R.layout.topcharts_document
        else -> R.layout.top_charts_filter_module
    }

    /**
     * Most checks mirror what the bind branch dereferences without a guard. HERO_COLLECTION reads
     * collections[0], SEARCH_HEADER reads contentTypes.first(), and SEARCH_UNAVAILABLE_ITEM reads
     * the first document's first author.
     */
    override fun isSupported(data: CarouselData) = when (moduleType) {
        INTERESTS -> !data.interests.isNullOrEmpty()
        CROSS_SELL_EDITIONS -> data.documents.isNotEmpty()
        // Only presence is checked here: a title and a non-blank "uri" aux value. Whether the uri
        // is a valid URL is checked at bind, where a failing uri leaves the button with no
        // listener set by this bind.
        DEEPLINK_CTA -> !data.title.isNullOrBlank() && !data.getAuxDataAsString("uri").isNullOrBlank()
        EMAIL_REMINDER_BANNER -> true
        FOLLOW_MAGAZINES_FILTER -> data.auxData.containsKey("magazine_category")
        HERO_COLLECTION -> !data.title.isNullOrEmpty() && !data.collections.isNullOrEmpty()
        HERO_CONTENT -> !data.title.isNullOrBlank()
        // Either exactly one collection or a non-blank title is enough. The bind branch then takes
        // the single-collection path or the editorial path; for example, two collections plus a
        // title are accepted and bound through the title.
        HERO_LIST -> data.collections?.size == 1 || !data.title.isNullOrBlank()
        INTEREST_SECTION_HEADER -> !TextUtils.isEmpty(data.title)
        LATEST_FOLLOWING_EMPTY -> true // no data - always supported
        LATEST_FOLLOWING_FILTER -> true
        LIB_ANNOTATORS_EMPTY_STATE -> true
        LIBRARY_DOC_COUNT_HEADER -> data.auxData.containsKey("doc_count")
        LIBRARY_VIEW_ALL -> !data.documents.isNullOrEmpty()
        NOTEBOOK_FILTER -> true
        // The first author is read at bind, so both a first document and a non-empty author list
        // are required.
        SEARCH_UNAVAILABLE_ITEM -> !data.documents.isNullOrEmpty() && !data.documents.first().authors.isNullOrEmpty()
        SEARCH_FOOTER_ITEM -> data.title != null && data.auxData["content_type"] != null
        // The "header_type" key must be present and its string must not be "suggestions".
        // contentTypes must also be non-empty, because bind shows only its first entry.
        SEARCH_HEADER -> !data.contentTypes.isNullOrEmpty() && data.auxData.containsKey("header_type") && data.getAuxDataAsString("header_type") != "suggestions"
        // Only a null documents array qualifies; an empty but present array fails this check.
        SEARCH_EMPTY -> data.documents == null
        SEARCH_NO_RESULT -> data.auxData.containsKey("search_query")
        // The first document needs a title plus at least one of an editorial blurb description or
        // a full description, the two sources the summary text is chosen from. A title with only a
        // fullDescription passes; a title with neither fails.
        TOP_CHARTS_DOCUMENT -> {
            val document = data.documents?.firstOrNull()
            !document?.title.isNullOrEmpty() && !(document?.editorialBlurb?.description.isNullOrEmpty() && document?.fullDescription.isNullOrEmpty())
        }
        else -> true
    }

    /**
     * Most kinds are matched through ModuleTypes.isOfType with their type string. DEEPLINK_CTA and
     * HERO_CONTENT instead compare data.type directly.
     */
    override fun canHandle(data: CarouselData) = when (moduleType) {
        INTERESTS -> ModuleTypes.isOfType(data, "associated_interests")
        CROSS_SELL_EDITIONS -> ModuleTypes.isOfType(data, "crosslink_editions")
        DEEPLINK_CTA -> data.type == "deep_link"
        EMAIL_REMINDER_BANNER -> ModuleTypes.isOfType(data, "client_email_reminder_banner")
        FOLLOW_MAGAZINES_FILTER -> ModuleTypes.isOfType(data, "client_follow_magazine_filter")
        HERO_COLLECTION -> ModuleTypes.isOfType(data, "hero_curated_collection")
        HERO_CONTENT -> data.type == "hero_content"
        HERO_LIST -> ModuleTypes.isOfType(data, "client_hero_list")
        INTEREST_SECTION_HEADER -> ModuleTypes.isOfType(data, "interest_section_header")
        LATEST_FOLLOWING_EMPTY -> ModuleTypes.isOfType(data, "client_latest_following_empty_state")
        LATEST_FOLLOWING_FILTER -> ModuleTypes.isOfType(data, "client_latest_following_filters")
        LIB_ANNOTATORS_EMPTY_STATE -> ModuleTypes.isOfType(data, "client_library_annotations_empty_state")
        LIBRARY_DOC_COUNT_HEADER -> ModuleTypes.isOfType(data, "client_library_doc_count")
        LIBRARY_VIEW_ALL -> ModuleTypes.isOfType(data, "client_library_throttled")
        NOTEBOOK_FILTER -> ModuleTypes.isOfType(data, "client_notebook_filters")
        SEARCH_UNAVAILABLE_ITEM -> ModuleTypes.isOfType(data, "client_search_result_unavailable")
        SEARCH_FOOTER_ITEM -> ModuleTypes.isOfType(data, "client_search_result_footer")
        SEARCH_HEADER -> ModuleTypes.isOfType(data, "client_search_result_header_overview")
        SEARCH_EMPTY -> ModuleTypes.isOfType(data, "client_search_result_empty_category")
        SEARCH_NO_RESULT -> ModuleTypes.isOfType(data, "client_search_result_empty_overview")
        TOP_CHARTS_DOCUMENT -> ModuleTypes.isOfType(data, "client_top_charts_document")
        else -> ModuleTypes.isOfType(data, "client_top_charts_filter")
    }

    /**
     * The casts assume that module came from createItem and viewHolder from createViewHolder for
     * the same moduleType. position is read only by the email banner and top charts document
     * branches.
     */
    override fun bindViewHolder(module: ResolvedMatch, viewHolder: BaseViewHolder2, position: Int, payload: BaseCarouselAdapter) {
        when (moduleType) {
            INTERESTS -> {
                // The row's pageViewProvider must be a PageViewUuidProvider, or the cast inside
                // the pill builder throws.
                val row = module as ContextBoundHandler
                val holder = viewHolder as CategoriesViewHolder
                val interests = row.context.interests
                val interestIds = interests.map { it.analyticsId }
                // The inherited items list is replaced with the interests' analytics ids, in the
                // same order as the pills built next.
                items = ArrayList(interestIds)
                // Each pill carries the interest's title and analytics id, the page view UUID, and
                // a click listener holding this handler, the row and that interest.
                holder.carousel.categoryList = (interests.map {
                    CategoryItem(it.title,
                        it.analyticsId,
                        (row.info.pageViewProvider as PageViewUuidProvider).pageViewUUID,
                        PageActionClickListener(this, row, it)
                    )
                })
            }
            CROSS_SELL_EDITIONS -> {
                val row = module as ContextBoundHandler
                val holder = viewHolder as EditionsViewHolder
                val carousel = row.context
                // Holders are recycled, so the holder is reset before this carousel's title and
                // editions are bound. The subtitle is set only when it is non-empty.
                holder.reset()
                holder.setTitle(carousel.title)
                if (!carousel.subtitle.isNullOrEmpty()) {
                    holder.setSubtitle(carousel.subtitle)
                }

                // Books and audiobooks each go to their own slot and get their own
                // EditionClickListener. A document that is neither is skipped.
                for (document in carousel.documents) {
                    if (document.isBook) {
                        holder.bindBook(document, carousel)
                        holder.setBookClick(EditionClickListener(this, document, row, 0))
                    } else if (document.isAudioBook) {
                        holder.bindAudioBook(document, carousel)
                        holder.setAudioBookClick(EditionClickListener(this, document, row, 1))
                    }
                }
            }
            DEEPLINK_CTA -> {
                val row = module as ContextBoundHandler
                val holder = viewHolder as DeepLinkViewHolder
                val button = holder.button
                val carousel = row.context

                button.text = carousel?.title

                // Only a valid URL with a non-null path gets a listener, and the listener receives
                // just the decoded path, without the scheme, host or query.
                val uri = carousel.getAuxDataAsString("uri")
                if (uri != null && URLUtil.isValidUrl(uri)) {
                    Uri.parse(uri).path?.let {
                        button.setOnClickListener(ActionClickListener2(20, this, it))
                    }
                }
            }
            EMAIL_REMINDER_BANNER -> {
                val holder = viewHolder as EmailReminderViewHolder
                holder.title.text = fragment.getString(R.string.email_reminder_banner_title)
                holder.subtitle.text = fragment.getString(R.string.email_reminder_banner_subtitle)

                // The listener gets an editor on the app-private "solvirel_preferences" file along
                // with the adapter position. The editor is opened at bind time, before any click
                // happens.
                val editor = SolvirelApp.instance.getSharedPreferences("solvirel_preferences", Context.MODE_PRIVATE).edit()
                holder.button.setOnClickListener(DispatchingClickListener(this, position, editor, 4))
            }
            FOLLOW_MAGAZINES_FILTER -> {
                val row = module as ContextBoundHandler
                val holder = viewHolder as FollowMagazineFilterViewHolder
                // The "magazine_category" aux value is cast unchecked to a list of Interest2.
                // isSupported only checks that the key exists.
                val categories = row.context.auxData["magazine_category"] as List<Interest2>

                // The checked state comes from the "category" SingleSelect among the applied
                // filters; it is null when no such group is applied.
                val selectedCategory = FilterUtils.findOption("category", magazineFilterDefaults) as? SingleSelect
                val title = fragment.getString(R.string.categories)
                // Each category becomes a pill whose id and label are both its title. The pill is
                // checked when an applied option with the same id is checked; for example, with
                // "Travel" checked, only the Travel pill starts checked.
                val orderedOptions = categories.map {
                    ToggleItem(
                        it.title,
                        it.title,
                        selectedCategory?.items?.firstOrNull { option -> option.id == it.title }?.isChecked ?: false,
                        false,
                        true
                    )
                }
                val options = listOf(SingleSelect("category", title, orderedOptions))
                // This is a hard cast, so this branch requires a FilterListener callback. The
                // options are reported to it before the toolbar receives them.
                val filterListener = callback as FilterListener
                filterListener.notifyFiltersLoaded(options)

                holder.toolbar.apply {
                    this.options = options
                    onChangeListener = FilterToolbarListener(filterListener, 0)
                    onPillClickListener = FilterToolbarListener(filterListener, 1)
                }
            }
            HERO_COLLECTION -> {
                val row = module as ContextBoundHandler
                val holder = viewHolder as CategoriesViewHolder
                val carousel = row.context
                // isSupported guarantees at least one collection; only the first supplies the
                // image.
                val collection = carousel.collections[0]

                val titleView = holder.titleView
                val carouselView = holder.carousel
                val subtitleView = holder.subtitleView

                titleView.text = carousel.title
                // A null or blank subtitle hides the subtitle view. Otherwise the view is set
                // visible again, since a recycled holder may have it hidden.
                val subtitle = carousel.subtitle ?: ""
                if (subtitle.isNotBlank()) {
                    subtitleView.text = subtitle
                    subtitleView.visibility = View.VISIBLE
                } else {
                    subtitleView.visibility = View.GONE
                }

                if (carousel.interests.isNullOrEmpty()) {
                    carouselView.visibility = View.GONE
                } else {
                    // Interests with a null title are dropped from the pills instead of producing
                    // empty ones.
                    carouselView.categoryList = (carousel.interests.mapNotNull {
                        if (it.title != null) CategoryItem(it.title,
                            it.analyticsId,
                            (row.info.pageViewProvider as PageViewUuidProvider).pageViewUUID,
                            PageActionClickListener(this, row, it, 0.toByte())
                        )
                        else null
                    })
                }

                val icon = holder.iconView
                // On narrow layouts the image spans the display width at a 3:1 ratio and uses the
                // wide image type. A 1080 px display requests 1080x360 and sets the view height to
                // 360. Other layouts request a square of hero_curated_image_size with the square
                // image type.
                val imageWidth: Int
                val imageHeight: Int
                val imageTypeName: String?

                if (SolvirelApp.instance.resources.getBoolean(R.bool.is_narrow_layout)) {
                    // context!! throws if the fragment is detached when the row is bound.
                    val display = (fragment.context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                    val size = Point()
                    display.getSize(size)
                    imageWidth = size.x
                    imageHeight = imageWidth / 3
                    imageTypeName = collection.wideImageServerTypeName
                    // The view height is set to the requested height so the 3:1 crop fills the
                    // view; requestLayout applies the change.
                    icon.layoutParams.height = imageHeight
                    icon.requestLayout()
                } else {
                    imageWidth = fragment.resources.getDimensionPixelSize(R.dimen.hero_curated_image_size)
                    imageTypeName = collection.squareImageServerTypeName
                    imageHeight = imageWidth
                }

                // The collection's server image is built at the computed size, cropped, with the
                // image type chosen above.
                val imageUrl = imageUrl(
                    collection.serverId,
                    imageWidth,
                    imageHeight,
                    ImageSizing.CROPPED,
                    imageTypeName
                )
                // A color resource serves as the drawable shown while the image loads.
                val placeholder = ContextCompat.getDrawable(icon.context, R.color.spl_color_mobile_background_secondary)

                icon.loadImage(imageUrl, placeholder)
            }
            HERO_CONTENT -> {
                val row = module as ContextBoundHandler
                val holder = viewHolder as HeroContentViewHolder

                val container = holder.container
                val carousel = row.context
                // The container's accessibility text is the title and subtitle joined by a space.
                container.contentDescription = "${carousel.title} ${carousel.subtitle}"
                holder.titleView.text = carousel.title
                holder.subtitleView.text = carousel.subtitle

                // The icon is resolved from the first content type's name. When contentTypes is
                // empty the icon is not touched.
                if (carousel.contentTypes.isNotEmpty()) {
                    val resId = DocumentUtils.getCategoryIconRes(R.drawable.logo_24, carousel.contentTypes[0].name)
                    FS.Resources_setImageResource(holder.iconView, resId)
                }
            }
            HERO_LIST -> {
                val row = module as ContextBoundHandler
                val holder = viewHolder as HeroListViewHolder
                val titleView = holder.titleView
                val privateImage = holder.container
                val authorLabel = holder.authorLabel
                val descriptionView = holder.descriptionView
                val carousel = row.context

                val activity = fragment.activity
                // Nothing is bound when the fragment has no activity, because every string below
                // comes from it.
                if (activity != null) {
                    val collections = carousel.collections
                    // Exactly one collection shows that collection and its creator. Null, zero or
                    // several collections show the module's own title and subtitle as an editorial
                    // pick instead.
                    if (collections != null && collections.size == 1) {
                        val collection = carousel.collections[0]
                        val byName = holder.creatorView

                        holder.applyStyle(2)
                        // holder.container serves as the private marker and is visible only for
                        // private collections.
                        privateImage.visibility = if (collection.isPrivate()) View.VISIBLE else View.GONE

                        val byLabel: String = activity.getString(R.string.created_by) + " "

                        // When the collection has no creator name, the signed-in user's name is
                        // used instead. With neither a creator name nor a session, the author
                        // label and name are hidden.
                        var creatorNameOrUsername = collection.creatorNameOrUsername
                        if (TextUtils.isEmpty(creatorNameOrUsername)) {
                            val session = UserManager2.instance.getSession()
                            if (session != null) {
                                creatorNameOrUsername = session.name
                            }
                        }
                        if (!TextUtils.isEmpty(creatorNameOrUsername)) {
                            authorLabel.visibility = View.VISIBLE
                            byName.visibility = View.VISIBLE
                            byName.text = creatorNameOrUsername
                            byName.setOnClickListener(ClickHandler2(activity, collection))
                        } else {
                            authorLabel.visibility = View.GONE
                            byName.visibility = View.GONE
                        }

                        authorLabel.text = byLabel
                        titleView.text = collection.title
                        // The accessibility text is the "created by" label, the name, then the
                        // title, e.g. "<created by> <name> <title>". When a description exists,
                        // the text is rebuilt below with the description appended.
                        holder.itemView.contentDescription = StringBuilder(byLabel)
                            .append(byName.text).append(" ")
                            .append(collection.title)
                            .toString()

                        if (!TextUtils.isEmpty(collection.description)) {
                            descriptionView.visibility = View.VISIBLE
                            descriptionView.text = collection.description

                            holder.itemView.contentDescription = StringBuilder(byLabel)
                                .append(byName.text).append(" ")
                                .append(collection.title).append(" ")
                                .append(collection.description)
                                .toString()
                        } else {
                            descriptionView.visibility = View.GONE
                        }
                    } else {
                        val moduleTitle = carousel.title
                        val moduleDescription = carousel.subtitle

                        // The editorial path hides the private marker and replaces the "created
                        // by" label with the handpicked-by-editors string.
                        holder.applyStyle(4)
                        privateImage.visibility = View.GONE
                        authorLabel.text = activity.getString(R.string.handpicked_by_solvirel_editors)

                        titleView.text = moduleTitle
                        if (!TextUtils.isEmpty(moduleDescription)) {
                            descriptionView.visibility = View.VISIBLE
                            descriptionView.text = moduleDescription
                        } else {
                            descriptionView.visibility = View.GONE
                        }
                    }
                }
            }
            INTEREST_SECTION_HEADER -> {
                val row = module as ContextBoundHandler
                val holder = viewHolder as InterestSectionHeaderViewHolder
                val carousel = row.context
                // The shared binder fills the header first. The title and subtitle then lose their
                // left padding and take module_header_start_margin as a left margin instead. The
                // margins are written into the existing layout params.
                SectionHeaderBinder(12, holder, carousel, false).bind()

                val titleView = holder.titleView
                titleView.setPadding(0, titleView.paddingTop, titleView.paddingRight, titleView.paddingBottom)
                val params: ViewGroup.MarginLayoutParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = headerStartMargin()

                val subtitleView = holder.subtitleView
                subtitleView.setPadding(0, subtitleView.paddingTop, subtitleView.paddingRight, subtitleView.paddingBottom)
                val subtitleParams: ViewGroup.MarginLayoutParams = subtitleView.layoutParams as ViewGroup.MarginLayoutParams
                subtitleParams.leftMargin = headerStartMargin()
            }
            LATEST_FOLLOWING_EMPTY -> {}
            LATEST_FOLLOWING_FILTER -> {
                val row = module as ContextBoundHandler?
                val holder = viewHolder as LatestFollowingFilterViewHolder
                // These are the filter keys from the "filters" aux value, in the server's order.
                val filtersString = row?.context?.auxData?.get("filters") as List<String>

                // Keys that match no LatestFollowingFilter key are dropped, and the pills follow
                // the aux order, not the enum order. Each pill's id is the enum name and its label
                // is the titleRes string. A pill is checked when an applied ToggleItem has the
                // same id.
                val options = filtersString.mapNotNull { f -> LatestFollowingFilter.values().firstOrNull { f == it.key } }.map {
                    ToggleItem(
                        it.name,
                        holder.itemView.context.getString(it.titleRes),
                        (latestFollowingFilterDefaults.firstOrNull { default -> FilterUtils.idOf(default) == it.name } as? ToggleItem)?.isChecked ?: false,
                        false,
                        true
                    )
                }
                // This is a soft cast: without a FilterListener, nothing is notified and the
                // toolbar listener is built with null.
                val filterListener = callback as? FilterListener
                filterListener?.notifyFiltersLoaded(options)

                holder.toolbar.apply {
                    this.options = options
                    onChangeListener = FilterToolbarListener(filterListener, 2)
                }
            }
            LIB_ANNOTATORS_EMPTY_STATE -> {}
            LIBRARY_DOC_COUNT_HEADER -> {
                val row = module as ContextBoundHandler
                val holder = viewHolder as DocCountViewHolder
                val carousel = row.context
                val container = holder.itemView
                val throttledGroup = holder.throttledGroup
                val activity = container.context as FragmentActivity

                val documentList = carousel.documents.toList()
                // A missing "doc_count" reads as 0. The count selects the plural form and is also
                // formatted into it, so 3 yields the plural text containing 3.
                val num = carousel.getAuxDataAsInt("doc_count", 0)
                val resources: Resources = activity.resources

                holder.docCount.text = resources.getQuantityString(R.plurals.titles, num, num)

                // The throttled group and its tap target appear only when the carousel has
                // documents. The tap listener receives a list copied from the documents array.
                if (!documentList.isNullOrEmpty()) {
                    ViewUtils2.setVisible(throttledGroup, true)
                    holder.tapTarget.setOnClickListener(ActionClickListener(5, this, documentList))
                } else {
                    ViewUtils2.setVisible(throttledGroup, false)
                }
            }
            LIBRARY_VIEW_ALL -> {
                val row = module as ContextBoundHandler
                val holder = viewHolder as ViewAllHolder
                val carousel = row.context

                // The view-all listener receives the whole carousel and this handler.
                holder.viewAll.setOnClickListener(ActionClickListener(10, carousel, this))
            }
            NOTEBOOK_FILTER -> {
                val holder = viewHolder as NotebookFilterViewHolder

                // There is one pill per AnnotationFilter except ALL. Labels are chosen by ordinal:
                // 1 is bookmarks, 2 is highlights, 3 is notes, and any other value gets the "all"
                // string. Reordering the enum therefore changes which label each pill shows.
                val options = AnnotationFilter.values()
                    .filter { it != AnnotationFilter.ALL }
                    .map {
                        ToggleItem(
                            it.name,
                            fragment.getString(
                                when (it.ordinal) {
                                    1 -> R.string.annotation_bookmarks_filter_string
                                    2 -> R.string.annotation_highlights_filter_string
                                    3 -> R.string.annotation_notes_filter_string
                                    else -> R.string.annotation_all_filter_string
                                }
                            ),
                            (notebookFilterDefaults.firstOrNull { default -> FilterUtils.idOf(default) == it.name } as? ToggleItem)?.isChecked ?: false,
                            false,
                            true
                        )
                    }
                // This is a soft cast, as in the latest following filter.
                val filterListener = callback as? FilterListener
                filterListener?.notifyFiltersLoaded(options)

                holder.toolbar.apply {
                    this.options = options
                    onChangeListener = FilterToolbarListener(filterListener, 3)
                    onPillClickListener = FilterToolbarListener(filterListener, 4)
                }
            }
            SEARCH_UNAVAILABLE_ITEM -> {
                val row = module as ContextBoundHandler
                val holder = viewHolder as UnavailableSearchViewHolder

                // isSupported guarantees a first document with at least one author. The message
                // formats its title and its first author's name, and it becomes null when the
                // fragment has no context.
                val doc = row.context.documents.first()
                val messageView = holder.messageView

                messageView.text = fragment.context?.let { context ->
                    context.getString(
                        R.string.document_restrictions_unavailable_search_with_author,
                        doc.title,
                        doc.authors?.first()?.name
                    )
                }
            }
            SEARCH_FOOTER_ITEM -> {
                val row = module as ContextBoundHandler
                val holder = viewHolder as ViewAllHolder2
                val carousel = row.context
                if (carousel != null) {
                    val button = holder.viewAllButton
                    // The button is made visible on every bind, and its label formats view_all_x
                    // with the carousel title.
                    ViewUtils2.setVisible(button, true)
                    button.text = fragment.getString(R.string.view_all_x, carousel.title)
                    button.setOnClickListener(ActionClickListener(25, this, carousel))
                }
            }
            SEARCH_HEADER -> {
                val row = module as ContextBoundHandler
                val holder = viewHolder as SearchHeaderViewHolder
                // Only the first content type is shown. Its title serves as both the label and the
                // icon's accessibility text.
                val contentType = row.context.contentTypes.first()
                contentType?.let {
                    val title = holder.titleView
                    val action = holder.button
                    val icon = holder.icon

                    title.text = it.title
                    icon.contentDescription = it.title

                    val resId = DocumentUtils.getCategoryIconRes(R.drawable.books_24, it.name)
                    FS.Resources_setImageResource(icon, resId)

                    // The action button may be absent from the layout. When it is present, it is
                    // shown and its listener receives the content type.
                    action?.let {
                        ViewUtils2.setVisible(action, true)
                    }

                    action?.setOnClickListener(ActionClickListener(27, this, contentType))
                }
            }
            SEARCH_EMPTY -> {}
            SEARCH_NO_RESULT -> {
                val row = module as ContextBoundHandler
                val holder = viewHolder as SearchNoResultViewHolder
                row.context?.let {
                    // The "search_query" aux value, which isSupported requires, is formatted into
                    // the no-result title.
                    val searchQuery = it.getAuxDataAsString("search_query")
                    holder.titleView.let { titleView ->
                        titleView.text = titleView.context.getString(R.string.search_no_result_overview_title, searchQuery)
                    }
                }
            }
            TOP_CHARTS_DOCUMENT -> {
                val row = module as ContextBoundHandler
                val holder = viewHolder as TopChartsViewHolder
                // Only the carousel's first document is bound.
                val item = row.context.documents.first()
                val pageUid = (row.info.pageViewProvider as PageViewUuidProvider).pageViewUUID
                val analyticsId = item.analyticsId
                val positionText = holder.positionText
                val summaryText = holder.summaryText
                val ratingContainer = holder.ratingStarsContainer
                val thumbnail = holder.thumbnail
                val titleText = holder.titleText
                // The rank label is the adapter position plus a dot, so position 0 renders "0.".
                // Its width is fixed to the measured width of "100.", so labels up to three digits
                // keep the same width and the titles line up.
                positionText.text = position.toString() + "."
                positionText.width = positionText.paint.measureText("100.").toInt()

                titleText.text = item.title

                holder.authorText.text = item.firstAuthorOrPublisherName

                thumbnail.setDocument(item)
                // The thumbnail and the whole row each get a TopChartsDocumentClickListener with
                // the page UUID, the analytics id and the document, differing only in the last
                // argument.
                thumbnail.setOnLongClickListener(DocumentLongClickListener(1, item))
                thumbnail.setOnClickListener(TopChartsDocumentClickListener(pageUid, analyticsId, this, item, 0))
                // Audio titles pass 3 and other titles pass 1. The redesign path below reads
                // thumbnailSquareMatchType back, and a value of 3 limits the title to one line.
                thumbnail.applySquareMatchType(if (usesSquareThumbnail(item)) 3 else 1)
                holder.itemView.setOnClickListener(TopChartsDocumentClickListener(pageUid, analyticsId, this, item, 1))

                holder.saveIcon.setDocument(item, FeedModuleType.top_charts_document)

                val rating = item.rating
                // The rating row shows only for an average above zero; a missing rating or 0.0
                // hides it. The count text and the accessibility plural both use ratingsCount.
                if (rating != null && rating.averageRating > 0.0f) {
                    ratingContainer.visibility = View.VISIBLE
                    holder.ratingBar.rating = rating.averageRating

                    holder.starRatingCountText.setTextAndMeasureIfTruncated(
                        DocumentUtils.formatRatingCount(rating.ratingsCount, fragment.resources),
                        1,
                        HolderCallback(28, holder)
                    )
                    ratingContainer.contentDescription = fragment.resources.getQuantityString(
                        R.plurals.rating_container_content_description,
                        rating.ratingsCount,
                        rating.averageRating,
                        rating.ratingsCount
                    )
                } else {
                    ratingContainer.visibility = View.GONE
                }

                // The summary prefers the editorial blurb description and falls back to
                // fullDescription. The title gets 1 line beside a thumbnail whose match type is 3,
                // otherwise 2. The summary gets 3 lines when the measured title is wider than the
                // title view, otherwise 4.
                if (isRedesignEnabled()) {
                    val text = if (item.editorialBlurb?.description.isNullOrEmpty()) item.fullDescription else item.editorialBlurb.description
                    summaryText.visibility = View.VISIBLE
                    summaryText.text = text

                    titleText.maxLines = if (thumbnail.thumbnailSquareMatchType == 3) 1 else 2

                    summaryText.maxLines = if (titleText.paint.measureText(item.title) > titleText.width) 3 else 4
                } else {
                    summaryText.visibility = View.GONE
                }

                val label = holder.catalogLabel
                // The catalog label is styled from the document's catalog tier. The restrictions
                // banner is drawn for the top charts context.
                val catalogInfo = AccountStateFactory.fromCatalogTier(item.catalogTier)
                label.applyStyle(catalogInfo)

                val view = holder.restrictionsView
                DocumentRestrictionsPresenter(view, RestrictionsContext.TOP_CHARTS).showRestrictionBanner(item, false)
            }
            else -> {
                // This is the top charts filter branch. It builds up to three MultiSelect groups,
                // for catalog, formats and interests, and skips any whose source list is null or
                // empty. A pill is checked when the matching group in TopChartsFilters has a
                // checked item with the same id.
                val row = module as ContextBoundHandler
                val holder = viewHolder as TopChartsFilterViewHolder
                val carousel = row.context
                val formats = selectedFormats()
                val categories = selectedCategories()
                val catalog = selectedCatalog()

                val catalogOptions: MultiSelect? = carousel.catalogTiers?.takeIf { it.isNotEmpty() }?.let { catalogTiers ->
                    MultiSelect(
                        "catalog",
                        fragment.getString(R.string.catalog),
                        catalogTiers.map {
                            ToggleItem(
                                it.name,
                                it.title,
                                catalog?.items?.firstOrNull { selectedCatalogTier -> selectedCatalogTier.id == it.name }?.isChecked ?: false,
                                false,
                                true
                            )
                        },
                        Orientation.VERTICAL,
                    )
                }

                val formatOptions: MultiSelect? = carousel.contentTypes?.takeIf { it.isNotEmpty() }?.let { contentTypes ->
                    MultiSelect(
                        "formats",
                        fragment.getString(R.string.formats),
                        contentTypes.map {
                            ToggleItem(
                                it.name,
                                it.title,
                                formats?.items?.firstOrNull { selectedFormat -> selectedFormat.id == it.name }?.isChecked ?: false,
                                false,
                                true
                            )
                        },
                        Orientation.VERTICAL,
                    )
                }

                val categoryOptions: MultiSelect? = carousel.interests?.takeIf { it.isNotEmpty() }?.let { interests ->
                    MultiSelect(
                        "interests",
                        fragment.getString(R.string.categories),
                        interests.map {
                            // Interest pills use the numeric id as a string for their id, so the
                            // selection lookup compares strings too. Catalog and format pills use
                            // their names.
                            ToggleItem(
                                it.id.toString(),
                                it.title,
                                categories?.items?.firstOrNull { selectedCategory -> selectedCategory.id == it.id.toString() }?.isChecked ?: false,
                                false,
                                true
                            )
                        },
                        Orientation.HORIZONTAL,
                    )
                }

                // Absent groups are dropped. For example, when only contentTypes is present, the
                // toolbar gets a single "formats" group.
                val options = listOfNotNull(catalogOptions, formatOptions, categoryOptions)
                val filterListener = callback as? FilterListener
                filterListener?.notifyFiltersLoaded(options)

                holder.toolbar.apply {
                    this.options = options
                    onChangeListener = FilterToolbarListener(filterListener, 5)
                    onPillClickListener = FilterToolbarListener(filterListener, 6)
                }
            }
        }
    }

    /**
     * Only top charts documents log a module view on attach, and only when the row has a display
     * name.
     */
    override fun onItemAttached(module: ResolvedMatch) {
        when (moduleType) {
            TOP_CHARTS_DOCUMENT -> {
                val row = module as ContextBoundHandler
                val carouselTitle = row.getDisplayName()
                carouselTitle?.let {
                    com.solvirel.app.constants.Analytics.RecommendationAnalytics.logModuleView((row.info.pageViewProvider as PageViewUuidProvider).pageViewUUID, it)
                }
            }
            else -> {}
        }
    }

    /**
     * The screen opens only while the fragment is added, because requireActivity throws otherwise.
     * The document opens to its details with the "top_charts_document" referrer, not straight into
     * reading.
     */
    fun openDocumentDetails(document: Document) {
        if (fragment.isAdded) {
            DocumentLauncher.create(fragment.requireActivity()).apply {
                setDocument(document)
                title = document.title
                referrer = "top_charts_document"
                directReading = false
            }.launch()
        }
    }

    /**
     * With an item context, the tap logs a module click. Without one, it logs a named event with
     * the referrer, the source document id and the destination document id. In both cases the
     * edition then launches, with the joined referrer, if the fragment is still added.
     */
    fun openCrossSellEdition(document: Document, row: ContextBoundHandler) {
        val carousel = row.context
        val itemContext = row.info
        // The referrer comes from the item context when available. Otherwise it comes from the
        // "client_module_referrer" aux value matched by BookPageSource name, defaulting to
        // client_generated when nothing matches.
        var ref = itemContext?.referrer as com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource?
        if (itemContext == null || ref == null) {
            val refStr = carousel.getAuxDataAsString("client_module_referrer")
            ref = com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource.values().firstOrNull { it.name == refStr } ?: com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource.client_generated
        }
        // The referrer string joins the resolved source with the carousel's type.
        val referrer = com.solvirel.app.constants.Analytics.BookPageAnalytics.joinSourceKey(ref, carousel.type)
        if (itemContext != null) {
            // The pageViewProvider must be a PageViewUuidProvider and the analyticsId a String;
            // otherwise these casts throw.
            com.solvirel.app.constants.Analytics.RecommendationAnalytics.logModuleClick((itemContext.pageViewProvider as PageViewUuidProvider).pageViewUUID, itemContext.analyticsId as String)
        } else {
            // a missing id is logged and reported as Unit's string form
            val docId: Any = carousel.getAuxDataAsString("client_module_document_id")
                ?: Logger.logErrorMessage("CrossSellEditionsModuleHandler", "no document id")
            AnalyticsEventHub.logEventWithParams(
                "BOOK_PAGE_SUMMARY_EDITION_LINKED_TAPPED",
                AppHelpers3.createParamsMap("referrer", referrer, "doc_id", docId.toString(), "destination_doc_id", document.serverId.toString())
            )
        }
        if (fragment.isAdded) {
            DocumentLauncher.create(fragment.requireActivity()).apply {
                setDocument(document)
                this.referrer = referrer
            }.launch()
        }
    }

    override fun onItemHandled(data: CarouselData) {
        when (moduleType) {
            INTERESTS -> {
                // Only INTERESTS rewrites its data. The interests are replaced by what
                // discoverItems returns for ItemPredicate(27), which must be an ArrayList of
                // Interest4, converted back to an array.
                data.interests = (ModuleHandler.discoverItems(data, data.interests, ItemPredicate(27)) as ArrayList<Interest4>).toTypedArray()
            }
            else -> {}
        }
    }

    override fun isSameItem(row: ResolvedMatch, otherRow: ResolvedMatch): Boolean {
        return when (moduleType) {
            // HERO_LIST rows are the same item when their collections compare equal.
            HERO_LIST -> (row as ContextBoundHandler).context.collections == (otherRow as ContextBoundHandler).context.collections
            // Library rows match when both have documents, the documents arrays are element-wise
            // equal and the auxData are equal. If either carousel or either documents array is
            // null, the rows count as the same item.
            LIBRARY_DOC_COUNT_HEADER, LIBRARY_VIEW_ALL -> {
                val carousel = (row as ContextBoundHandler).context
                val otherCarousel = (otherRow as ContextBoundHandler).context
                carousel?.let {
                    it.documents?.let { docs ->
                        otherCarousel?.let { other ->
                            other.documents?.let { docs1 ->
                                val auxData = it.auxData
                                val auxData1 = other.auxData
                                return Arrays.equals(docs, docs1) && auxData == auxData1
                            }
                        }
                    }
                }
                return true
            }
            // The notebook filter rows always count as the same item.
            NOTEBOOK_FILTER -> true
            else -> super.isSameItem(row, otherRow)
        }
    }

    override fun areContentsSame(row: ResolvedMatch, otherRow: ResolvedMatch): Boolean {
        return when (moduleType) {
            // HERO_LIST compares the first collection's serverId. When both rows lack collections,
            // both sides are null and the contents count as the same.
            HERO_LIST -> (row as ContextBoundHandler).context.collections?.firstOrNull()?.serverId == (otherRow as ContextBoundHandler).context.collections
                ?.firstOrNull()?.serverId
            // These kinds always report unchanged contents.
            LIBRARY_DOC_COUNT_HEADER, LIBRARY_VIEW_ALL, NOTEBOOK_FILTER -> true
            else -> super.areContentsSame(row, otherRow)
        }
    }

    /**
     * Three kinds inflate their own root view; the rest use the base implementation.
     */
    override fun createView(group: ViewGroup): View? = when (moduleType) {
        FOLLOW_MAGAZINES_FILTER -> {
            ModuleFollowMagazinesFilterBinding.inflate(LayoutInflater.from(group.context), group).root as OptionsToolbar
        }
        LATEST_FOLLOWING_EMPTY -> {
            LayoutInflater.from(group.context).inflate(R.layout.latest_following_empty_state, group, false)
        }
        NOTEBOOK_FILTER -> {
            // NOTEBOOK_FILTER expects an OptionsToolbar root. When inflation yields null, it
            // reports the missing view and returns null.
            val view = inflateLayout(group, R.layout.notebook_filter_module, group, false)
            if (view != null) {
                view as OptionsToolbar
            } else {
                reportMissingView("rootView")
                null
            }
        }
        else -> super.createView(group)
    }

    /**
     * Only INTEREST_SECTION_HEADER has a fixed name; the other kinds use the base toString.
     */
    override fun toString() = when (moduleType) {
        INTEREST_SECTION_HEADER -> "InterestSectionHeaderModuleHandler"
        else -> super.toString()
    }

    /** The filters the list applies now (the callback's filters); empty when it keeps none. */
    @Suppress("UNCHECKED_CAST")
    private val currentFilters: List<OptionItem>
        get() = ((callback as? FilterListener)?.filters?.value as? List<OptionItem>).orEmpty()

    // Each filter module reads the applied filters to keep its pills' checked state.
    private val magazineFilterDefaults: List<OptionItem>
        get() = currentFilters
    /**
     * This returns the same applied filter list as magazineFilterDefaults.
     */
    private val latestFollowingFilterDefaults: List<OptionItem>
        get() = currentFilters
    private val notebookFilterDefaults: List<OptionItem>
        get() = currentFilters

    /**
     * The top charts filter groups applied now, by the ids the filter branch gives them: the options
     * TopChartsFragment stores in TopChartsFilters (its getFilters gives none).
     */
    private fun selectedFormats() = FilterUtils.findOption("formats", TopChartsFilters.options) as? MultiSelect
    /**
     * Each of these returns null when the stored options hold no group with that id or the group
     * is not a MultiSelect.
     */
    private fun selectedCategories() = FilterUtils.findOption("interests", TopChartsFilters.options) as? MultiSelect
    private fun selectedCatalog() = FilterUtils.findOption("catalog", TopChartsFilters.options) as? MultiSelect

    /** The start margin of a module header's title and subtitle. */
    private fun headerStartMargin(): Int = fragment.resources.getDimensionPixelSize(R.dimen.module_header_start_margin)

    /** Inflates [layoutId] with [group]'s context into [parent]. */
    private fun inflateLayout(group: ViewGroup, layoutId: Int, parent: ViewGroup?, attach: Boolean): View? =
        LayoutInflater.from(group.context).inflate(layoutId, parent, attach)

    /**
     * The only caller is the NOTEBOOK_FILTER path of createView.
     */
    private fun reportMissingView(name: String) {
        ErrorReporter.report("Missing required view with ID: $name")
    }

    /** Audio titles (audiobooks, podcasts) have square covers; the others portrait ones. */
    private fun usesSquareThumbnail(document: Document): Boolean = document.isReaderTypeAudio

    /**
     * These are the values of moduleType. TOP_CHARTS_FILTER is matched only by the else branches,
     * so any value outside 0..20 also behaves as the top charts filter.
     */
    companion object {
        const val INTERESTS = 0
        const val CROSS_SELL_EDITIONS = 1
        const val DEEPLINK_CTA = 2
        const val EMAIL_REMINDER_BANNER = 3
        const val FOLLOW_MAGAZINES_FILTER = 4
        const val HERO_COLLECTION = 5
        const val HERO_CONTENT = 6
        const val HERO_LIST = 7
        const val INTEREST_SECTION_HEADER = 8
        const val LATEST_FOLLOWING_EMPTY = 9
        const val LATEST_FOLLOWING_FILTER = 10
        const val LIB_ANNOTATORS_EMPTY_STATE = 11
        const val LIBRARY_DOC_COUNT_HEADER = 12
        const val LIBRARY_VIEW_ALL = 13
        const val NOTEBOOK_FILTER = 14
        const val SEARCH_UNAVAILABLE_ITEM = 15
        const val SEARCH_FOOTER_ITEM = 16
        const val SEARCH_HEADER = 17
        const val SEARCH_EMPTY = 18
        const val SEARCH_NO_RESULT = 19
        const val TOP_CHARTS_DOCUMENT = 20
        const val TOP_CHARTS_FILTER = 21

        /** Whether the redesigned module rows are on (the app's module_redesign_enabled setting). */
        fun isRedesignEnabled(): Boolean = SolvirelApp.instance.resources.getBoolean(R.bool.module_redesign_enabled)

        /**
         * The redesigned holder is used when the flag is on. Otherwise the old holder's eight
         * views are looked up here by id, so the old layout needs all of them.
         */
        fun createEditionsHolder(view: View): EditionsViewHolder {
            return if (isRedesignEnabled()) {
                EditionsViewHolderNew(view)
            } else {
                OldEditionsViewHolder(view).apply {
                    title = view.findViewById(R.id.title)
                    subtitle = view.findViewById(R.id.subtitle)
                    portraitThumbnail = view.findViewById(R.id.portraitThumbnail)
                    squareThumbnail = view.findViewById(R.id.squareThumbnail)
                    savePortraitItemButton = view.findViewById(R.id.savePortraitItemButton)
                    saveSquareItemButton = view.findViewById(R.id.saveSquareItemButton)
                    portraitContainer = view.findViewById(R.id.portraitContainer)
                    squareContainer = view.findViewById(R.id.squareContainer)
                }
            }
        }
    }
}
