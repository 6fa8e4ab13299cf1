/*
 * Renders carousel data in one of two modes chosen by variant. Mode 0 shows an available-soon
 * carousel of documents. The other mode shows a single search-result document row. createItem
 * wraps the data in a ContextBoundHandler, and bindViewHolder and the diff methods cast items back
 * to that type to read its context. In the document mode, bindViewHolder binds a thumbnail to a
 * fragment-scoped view model keyed by the holder, and onViewRecycled releases that binding and
 * clears the model. The view models are lazy delegates on the constructor's fragment and are only
 * created when first read.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.solvirel.app.SolvirelApp
import com.solvirel.app.analytics.AnalyticsFragment
import com.solvirel.app.reader0.R

import java.util.Date

/**
 * Every override treats variant 0 as the available-soon carousel and variant 1 as the search
 * document row, and the base ModuleHandler keeps the fragment passed in here.
 */
class DocumentCarouselItem(analyticsFragment: AnalyticsFragment, moduleContext: ModuleContext2?, val variant: Int) : ModuleHandler(analyticsFragment, moduleContext) {

    /**
     * viewModels returns a lazy delegate, so the model is scoped to the fragment and is created
     * only when value is first read.
     */
    val searchDocsViewModel: Lazy<ViewModel> = when (variant) {
        1 -> analyticsFragment.viewModels<SearchDocumentHelper>()
        else -> analyticsFragment.viewModels<AvailableSoonViewModel>()
    }

    /**
     * In the document mode, bindViewHolder and onViewRecycled read value and cast it to
     * ViewCacheViewModel, which is why variant 1 maps to that type.
     */
    val viewCacheViewModel: Lazy<ViewModel> = when (variant) {
        1 -> analyticsFragment.viewModels<ViewCacheViewModel>()
        else -> analyticsFragment.viewModels<RequestLauncher>()
    }

    /**
     * The match is on the data's type string. A null data gives a null type, so both modes answer
     * false for it.
     */
    override fun canHandle(data: CarouselData?): Boolean {
        return when (variant) {
            0 -> "client_library_available_soon_carousel" == data?.type
            else -> "client_search_result_document" == data?.type
        }
    }

    /**
     * The handler carries this module and the data. bindViewHolder, isSameItem and areContentsSame
     * all cast items back to ContextBoundHandler, so the items they receive must come from here.
     */
    override fun createItem(data: CarouselData?, carouselContext: ItemContext?): ResolvedMatch {
        return ContextBoundHandler(this, data, carouselContext)
    }

    /**
     * The decoration is added once, when the holder is built, so rebinding does not stack another
     * decoration on the same carousel.
     */
    override fun createViewHolder(view: View): BaseViewHolder2 {
        return when (variant) {
            0 -> AvailableSoonCarouselViewHolder(view).apply {
                carouselView.addItemDecoration(CarouselItemDecoration(view.context))
            }
            else -> DocumentCarouselViewHolder(view)
        }
    }

    /**
     * This uses the same variant test as createViewHolder, so each holder type is paired with its
     * own layout.
     */
    override fun getLayoutId(): Int {
        return when (variant) {
            0 -> R.layout.module_available_soon_carousel
            else -> R.layout.item_search_document
        }
    }

    /**
     * Both modes cast bc to ContextBoundHandler and holder to the type made by createViewHolder,
     * so a mismatched pair throws ClassCastException. Mode 0 wires the nested carousel and its
     * title, and the other mode fills one row from the first document in the item's context.
     */
    override fun bindViewHolder(bc: ResolvedMatch, holder: BaseViewHolder2, carouselType: Int, parentAdapter: BaseCarouselAdapter?) {
        when (variant) {
            0 -> {
                val itemHandler = bc as ContextBoundHandler
                val viewHolder = holder as AvailableSoonCarouselViewHolder

                // Carousels share one pool through the item context, so recycled child views can
                // move between them.
                viewHolder.carouselView.setRecycledViewPool(itemHandler.info.viewPool)

                // Reuse the adapter already attached to the carousel when possible
                var adapter: BaseCarouselAdapter? = (viewHolder.carouselView.adapter as? DocumentCarouselAdapter)
                        ?.takeIf { it.analytics === itemHandler }
                // A new adapter is built when the carousel has no DocumentCarouselAdapter yet or
                // was last bound to another item.
                if (adapter == null) {
                    // The adapter gets the hosting activity, the handler that later binds compare
                    // against, the carousel data and a callback dispatcher bound to this module.
                    // requireActivity throws IllegalStateException if the fragment is detached.
                    adapter = DocumentCarouselAdapter(
                            fragment.requireActivity(),
                            itemHandler,
                            itemHandler.context,
                            MultiCallbackDispatcher(this))
                }
                // This is set even on a reused adapter, so it always points at the carousel it is
                // attached to now.
                adapter.recyclerView = viewHolder.carouselView
                // Assigning the adapter only when it differs avoids the RecyclerView resetting its
                // child views on every bind of the same item.
                if (viewHolder.carouselView.adapter != adapter) {
                    viewHolder.carouselView.adapter = adapter
                }

                // The title comes from the application instance and the signed-in account's next
                // credit accrual time, not from the carousel data.
                val context = SolvirelApp.instance
                val account = UserManager2.instance.accountInfo
                // A missing account or date yields 0, which selects the title without a date.
                val creditTimeStamp = account?.creditNextAccrualDate?.toLong() ?: 0L
                // Only a positive timestamp counts as a date. For example, 86400 seconds becomes
                // 86400000 ms before formatting, while zero or a negative value takes the plain
                // title.
                val titleText =
                        if (creditTimeStamp > 0L) {
                            // the accrual date is in seconds
                            context.getString(R.string.library_available_soon_title_with_date, DateUtils.MEDIUM_DATE_FORMAT.format(Date(creditTimeStamp * 1000L)))
                        } else {
                            context.getString(R.string.library_available_soon_title_no_date)
                        }
                viewHolder.titleView.text = titleText

                // toList copies the documents at bind time, so the listener keeps the list as it
                // was when bound.
                viewHolder.linkButton.setOnClickListener(OnClickDispatcher(3, itemHandler.context.documents.toList()))
            }
            else -> {
                val itemHandler = bc as ContextBoundHandler
                val viewHolder = holder as DocumentCarouselViewHolder
                // When the context is null, nothing in the row is bound and the holder keeps what
                // an earlier bind set.
                val carouselData = itemHandler.context

                if (carouselData != null) {
                    // These assertions rely on data that passed isSupported, which requires a
                    // non-empty list with a non-null first entry. Other data throws here.
                    val documents = carouselData.documents!!
                    val firstDoc = documents.first()
                    // isSupported requires the is_overview key in auxData, and its value switches
                    // sizing and content between overview and search-tab rows throughout this
                    // branch.
                    val isOverview = carouselData.getAuxDataAsBoolean("is_overview")

                    viewHolder.rootLayout.setOnClickListener(
                            ClickActionListener(23, this, firstDoc, itemHandler, false))

                    with(viewHolder.thumbnail) {
                        // Both thumbnail dimensions come from dimension resources picked by the
                        // same overview flag, so width and height always belong to the same pair.
                        thumbnailWidth = if (isOverview) {
                            context.resources.getDimensionPixelSize(R.dimen.search_overview_doc_thumb_width)
                        } else {
                            context.resources.getDimensionPixelSize(R.dimen.search_tab_doc_thumb_width)
                        }

                        thumbnailHeight = if (isOverview) {
                            context.resources.getDimensionPixelSize(R.dimen.search_overview_doc_thumb_height)
                        } else {
                            context.resources.getDimensionPixelSize(R.dimen.search_tab_doc_thumb_height)
                        }

                    }

                    // The cache pushes ThumbnailModel updates for the document's server id into
                    // the thumbnail through the fragment's view lifecycle owner. The holder is
                    // passed as the key that onViewRecycled unbinds.
                    val viewCache = viewCacheViewModel.value as ViewCacheViewModel
                    viewCache.bind(
                            firstDoc.serverId,
                            fragment.viewLifecycleOwner,
                            Observer<ThumbnailModel> { viewHolder.thumbnail.model = it },
                            viewHolder)

                    with(viewHolder) {
                        thumbnail.onLongClickListener = FeatureHelper(11, firstDoc, this@DocumentCarouselItem, false)
                        thumbnail.onClickListener = SurveyRuntime(this@DocumentCarouselItem, firstDoc, itemHandler, 9)

                        documentStatusView.setDocument(firstDoc, FeedModuleType.search_result_page)

                        with(titleView) {
                            text = firstDoc.title

                            // Overview rows and documents that are neither audiobooks nor podcast
                            // episodes get two lines. Audiobooks and episodes outside the overview
                            // get one.
                            maxLines = if (isOverview || (!firstDoc.isAudioBook && !firstDoc.isPodcastEpisode)) 2 else 1
                        }

                        with(authorView) {
                            // Podcast episodes only make the view visible, and this block sets no
                            // text for them. Non-UGC documents other than podcast series show the
                            // first author or publisher when it is not blank. Everything else
                            // hides the view.
                            when {
                                firstDoc.isPodcastEpisode -> {
                                    show()
                                }
                                firstDoc.isNonUgc && !firstDoc.isPodcastSeries -> {
                                    if (!firstDoc.firstAuthorOrPublisherName.isNullOrBlank()) {
                                        show()
                                        text = firstDoc.firstAuthorOrPublisherName
                                    } else {
                                        hide()
                                    }
                                }
                                else -> {
                                    hide()
                                }
                            }
                        }

                        // Sheet music > audiobook runtime > page count > series item count
                        with(metadataView) {
                            // Branch order decides the outcome. For example, a sheet-music
                            // document that is also an audiobook never reaches the runtime branch.
                            when {
                                firstDoc.isSheetMusic -> {
                                    // Sheet music lists its interest names, comma-joined, only
                                    // when it also has an author or publisher name. Otherwise the
                                    // line is hidden.
                                    if (!firstDoc.firstAuthorOrPublisherName.isNullOrBlank()
                                            && firstDoc.interestNames?.isNotEmpty() == true
                                    ) {
                                        show()
                                        text = firstDoc.interestNames!!.joinToString(", ")
                                    } else {
                                        hide()
                                    }
                                }
                                // Overview rows skip the runtime, and an audiobook without
                                // audiobook details falls through to the later branches.
                                !isOverview && firstDoc.isAudioBook && firstDoc.audiobook != null -> {
                                    show()
                                    val resources = context.resources
                                    // runtime is in milliseconds
                                    val runtime = firstDoc.audiobook!!.getRuntime()
                                    // Minutes are the remainder after whole hours. For example,
                                    // 5400000 ms is 90 total minutes, giving minutes = 90 % 60 =
                                    // 30 and hours = 1.
                                    val minutes = (runtime / 60000L % 60L).toInt()
                                    val hours = (runtime / 3600000L).toInt()
                                    val builder = StringBuilder()
                                    // A part equal to zero is left out, and the comma goes in only
                                    // when an hours part already precedes the minutes.
                                    if (hours > 0) {
                                        builder.append(resources.getQuantityString(R.plurals.audiobook_runtime_hours_x, hours, hours))
                                    }
                                    if (minutes > 0) {
                                        if (builder.length > 0) {
                                            builder.append(", ")
                                        }
                                        builder.append(resources.getQuantityString(R.plurals.audiobook_runtime_minutes_x, minutes, minutes))
                                    }
                                    text = builder.toString()
                                }
                                // Overview rows that are not sheet music hide the line here.
                                // Canonical non-overview documents show their series item count
                                // only when they belong to a series.
                                isOverview || firstDoc.isCanonical -> {
                                    if (!isOverview && firstDoc.seriesCollection != null) {
                                        show()
                                        // A collection that disappears between the null check and
                                        // this read counts as 0 items.
                                        val documentCount = firstDoc.seriesCollection?.documentCount ?: 0
                                        val docNumber = context.resources.getQuantityString(
                                                R.plurals.num_items,
                                                documentCount,
                                                documentCount
                                        )
                                        text = docNumber
                                    } else {
                                        hide()
                                    }
                                }
                                else -> {
                                    // book
                                    show()
                                    // All remaining documents show their full page count, with
                                    // that count choosing the plural form.
                                    text = context.resources.getQuantityString(
                                            R.plurals.num_pages,
                                            firstDoc.fullDocPageCount,
                                            firstDoc.fullDocPageCount
                                    )
                                }
                            }
                        }

                        // A fresh binder for this holder is attached on every bind. Any podcast
                        // episode gets its secondary subtitle, but episode details are set only
                        // outside the overview.
                        with(episodeInfoPresenter) {
                            view = EpisodeViewBinder(viewHolder)

                            if (firstDoc.isPodcastEpisode) {
                                view.setSecondarySubtitle(firstDoc.secondarySubtitle)
                                if (!isOverview) {
                                    view.setEpisodeDetails(formatEpisodeDetails(firstDoc))
                                }
                            }
                        }

                        // The episode count is written into the same metadataView as the block
                        // above, so this must run after that block or the metadata text would
                        // replace it. A missing collection counts as 0 episodes.
                        with(seriesInfoPresenter) {
                            view = SeriesViewBinder(viewHolder)
                            if (firstDoc.isPodcastSeries) {
                                val count = firstDoc.seriesCollection?.documentCount ?: 0
                                val episodeCountText = SolvirelApp.instance.resources.getQuantityString(
                                        R.plurals.podcast_series_episodes,
                                        count,
                                        count
                                )
                                // view is cast back to SeriesViewBinder to reach the holder it was
                                // just built with.
                                val countView = (view as SeriesViewBinder).holder.metadataView
                                countView.show()
                                countView.text = episodeCountText
                            }
                        }

                        with(ratingLayout) {

                            // Overview rows hide the whole rating area. Other rows start visible
                            // and may still be hidden below when a rated document has no ratings
                            // at all.
                            if (isOverview) {
                                with(container) {
                                    visibility = View.GONE
                                }
                            } else {
                                with(container) {
                                    visibility = View.VISIBLE

                                    // UGC and podcast documents show labels instead of ratings.
                                    // Non-UGC, non-sheet-music documents with a rating show rating
                                    // bars with the labels hidden.
                                    if (firstDoc.isUgc || firstDoc.isPodcastEpisode || firstDoc.isPodcastSeries) {
                                        with(labelsPresenter) {
                                            // The labels are bound with enabled view-state flags,
                                            // and the ratings sub-container is hidden so only the
                                            // labels remain.
                                            bindDocument(firstDoc, ViewStateFlags().apply { isEnabled = true })
                                        }
                                        with(ratingsContainer) {
                                            visibility = View.GONE
                                        }
                                    } else if (firstDoc.rating != null && firstDoc.isNonUgc && !firstDoc.isSheetMusic) {

                                        with(labelsPresenter) {
                                            setLabelVisible(false)
                                        }

                                        with(ratingsContainer) {
                                            visibility = View.VISIBLE
                                        }

                                        val docRating = firstDoc.rating
                                        val ratingCount: Int
                                        val averageRating: Float
                                        if (docRating != null) {
                                            averageRating = docRating.averageRating
                                            ratingCount = docRating.ratingsCount
                                        } else {
                                            averageRating = 0f
                                            ratingCount = 0
                                        }

                                        when {
                                            // The current user's own rating wins: their score
                                            // fills the user bar and the text shows the average.
                                            // With no user rating but at least one rating, the
                                            // average bar and the rating count show. With neither,
                                            // the whole container is hidden.
                                            firstDoc.currentUserRating > 0 -> {
                                                with(averageRatingBar) { visibility = View.GONE }
                                                with(userRatingBar) {
                                                    visibility = View.VISIBLE
                                                    rating = firstDoc.currentUserRating.toFloat()
                                                }

                                                with(ratingText) {
                                                    text = SolvirelApp.instance.getString(
                                                            R.string.average_rating,
                                                            averageRating
                                                    )
                                                }
                                            }
                                            ratingCount > 0 -> {
                                                with(userRatingBar) { visibility = View.GONE }
                                                with(averageRatingBar) {
                                                    visibility = View.VISIBLE
                                                    rating = averageRating
                                                }

                                                with(ratingText) {
                                                    text = SolvirelApp.instance.resources.getQuantityString(
                                                            R.plurals.plurals_num_ratings,
                                                            ratingCount,
                                                            ratingCount
                                                    )
                                                }
                                            }
                                            else -> {
                                                with(container) {
                                                    visibility = View.GONE
                                                }
                                            }
                                        }
                                    }
                                }

                                // When labels are visible, metadataView gets a start margin of
                                // spacing_medium and a top margin of spacing_xxsmall.
                                if (labelsPresenter.root.visibility == View.VISIBLE) {
                                    with(viewHolder.metadataView) {
                                        val paddingEndEpisodeTypeTextView =
                                            viewHolder.rootLayout.context.resources.getDimensionPixelOffset(R.dimen.spacing_xxsmall)

                                        val buttonsLp = layoutParams as ConstraintLayout.LayoutParams

                                        buttonsLp.setMargins(
                                            viewHolder.rootLayout.context.resources.getDimensionPixelOffset(R.dimen.spacing_medium),
                                            paddingEndEpisodeTypeTextView,
                                            0, 0
                                        )

                                        // Assigning layoutParams back requests a new layout, so
                                        // the changed margins take effect.
                                        layoutParams = buttonsLp
                                    }
                                }
                            }
                        }

                        // The row's restriction line, short (the first commit's actionButtons.bind(firstDoc, false)).
                        restrictionsPresenter.showRestrictionBanner(firstDoc, false)

                        // UGC rows show the uploader, using the first author or publisher name as
                        // the username.
                        with(uploadedByView) {
                            if (firstDoc.isUgc) {
                                show()
                                setUsername(firstDoc.firstAuthorOrPublisherName)
                            } else {
                                hide()
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Only variant 1 holds a thumbnail binding. It is released by holder, and the model is set to
     * null so the recycled row does not show the previous document's thumbnail.
     */
    override fun onViewRecycled(holder: BaseViewHolder2) {
        when (variant) {
            1 -> {
                val viewHolder = holder as DocumentCarouselViewHolder
                (viewCacheViewModel.value as ViewCacheViewModel).unbind(viewHolder)

                viewHolder.thumbnail.model = null
            }
        }
    }

    /**
     * Mode 0 needs at least one document. The other mode also needs a non-null first document and
     * an is_overview entry, which bindViewHolder reads. The !! cannot be reached on null because
     * the && stops on a null or empty list.
     */
    override fun isSupported(data: CarouselData?): Boolean {
        return when (variant) {
            0 -> !data?.documents.isNullOrEmpty()
            else -> {
                !data?.documents.isNullOrEmpty() &&
                        data!!.documents!!.first() != null &&
                        data.auxData.containsKey("is_overview")
            }
        }
    }

    /**
     * Two available-soon items are the same when their document arrays are equal element by
     * element. If either side lacks documents they are treated as the same, and other modes defer
     * to ModuleHandler.
     */
    override fun isSameItem(bc1: ResolvedMatch, bc2: ResolvedMatch): Boolean {
        if (variant == 0) {
            val wrapper1 = bc1 as ContextBoundHandler
            val wrapper2 = bc2 as ContextBoundHandler
            val documents = wrapper1.context?.documents
            val otherDocuments = wrapper2.context?.documents
            if (documents != null && otherDocuments != null) {
                return documents.contentEquals(otherDocuments)
            }
            return true
        }
        return super.isSameItem(bc1, bc2)
    }

    /**
     * Mode 0 always reports equal contents, so this method never marks an available-soon item as
     * changed. Other modes defer to ModuleHandler.
     */
    override fun areContentsSame(bc1: ResolvedMatch, bc2: ResolvedMatch): Boolean {
        if (variant == 0) {
            val wrapper1 = bc1 as ContextBoundHandler
            val wrapper2 = bc2 as ContextBoundHandler
            return true
        }
        return super.areContentsSame(bc1, bc2)
    }
}
