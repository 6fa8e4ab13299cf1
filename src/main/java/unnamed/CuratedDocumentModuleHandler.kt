/*
 * Turns a carousel module of type "curated_document" whose first document is not an article into a
 * card built from the curated_document_item layout. createView inflates the layout, checks the
 * required child views and stores them in the binding field. createViewHolder reads that field, so
 * it depends on an earlier successful createView. bindViewHolder fills the card from the module
 * and its first document and registers the holder with a view-cache view model scoped to the
 * fragment. onViewRecycled undoes that registration and clears the thumbnail.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import com.solvirel.api.models.Document
import com.solvirel.app.analytics.AnalyticsFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.CohesiveContentThumbnail
import com.solvirel.presentation.document.DocumentRestrictionsView

class CuratedDocumentModuleHandler : ModuleHandler {
    /**
     * Both view models are lazy fragment-scoped lookups and are resolved only on the first read of
     * value.
     */
    val documentsViewModel: Lazy<ViewCacheViewModel>
    val stateViewModel: Lazy<CuratedDocumentViewModel>
    /**
     * Overwritten by each successful createView, and read by createViewHolder, which ignores its
     * view argument; reading it before any successful createView throws because the property is
     * lateinit.
     */
    lateinit var binding: CuratedDocumentItemBinding

    constructor(fragment: AnalyticsFragment, listener: ModuleContext2?) : super(fragment, listener) {
        documentsViewModel = fragment.viewModels<ViewCacheViewModel>()
        stateViewModel = fragment.viewModels<CuratedDocumentViewModel>()
    }

    /**
     * True only when the type matches, the document list is non-null and non-empty, and its first
     * document is not an article; an empty list, for example, gives false.
     */
    public override fun canHandle(module: CarouselData): Boolean {
        val canHandleModule = module.type == "curated_document"
        if (canHandleModule) {
            val documents = module.getDocuments()
            if (documents != null) {
                val firstDoc: Document? = documents.firstOrNull()
                if (firstDoc != null) {
                    val isArticle = firstDoc.isArticle()
                    if (!isArticle) {
                        return true
                    }
                }
            }
        }
        return false
    }

    public override fun isSupported(item: CarouselData): Boolean {
        return true
    }

    public override fun createItem(module: CarouselData, analyticsIdManager: ItemContext): ResolvedMatch {
        return AnalyticsIdResolver(this, module, analyticsIdManager, 1)
    }

    public override fun getLayoutId(): Int {
        return R.layout.curated_document_item
    }

    /**
     * Thumbnail, subtitle and vertical accent are required, while author, restrictions, title and
     * guideline may be null. missingId is moved forward before each required lookup, so the report
     * names the first required view that is absent.
     */
    public override fun createView(parent: ViewGroup): View? {
        val inflater = LayoutInflater.from(parent.context).inflate(
                R.layout.curated_document_item, parent, false
        )
        // id reported when a required child view is missing
        var missingId = R.id.cohesiveContentThumbnail
        val thumbnail = ViewFinder.findView(
                R.id.cohesiveContentThumbnail, inflater
        ) as CohesiveContentThumbnail?
        if (thumbnail != null) {
            val author = ViewFinder.findView(
                    R.id.curatedAuthor, inflater
            ) as component.TextView?

            val restrictions = ViewFinder.findView(
                    R.id.curatedDocumentRestrictions, inflater
            ) as DocumentRestrictionsView?

            missingId = R.id.curatedDocumentSubtitle
            val subtitle = ViewFinder.findView(
                    R.id.curatedDocumentSubtitle, inflater
            ) as component.TextView?
            if (subtitle != null) {
                val title = ViewFinder.findView(R.id.curatedTitle, inflater) as component.TextView?

                val guideline = ViewFinder.findView(
                        R.id.guideline, inflater
                ) as Guideline?

                missingId = R.id.verticalAccent
                val verticalAccent = ViewFinder.findView(R.id.verticalAccent, inflater)
                if (verticalAccent != null) {
                    binding = CuratedDocumentItemBinding(
                            inflater, thumbnail, author, inflater, restrictions, subtitle, title, verticalAccent
                    )
                    return inflater
                }
            }
        }
        // Reached only when a required view is missing; for example, a found thumbnail with no
        // subtitle leaves missingId at curatedDocumentSubtitle, and that resource name is
        // reported.
        ErrorReporter.reportMissingView("Missing required view with ID: " + inflater.resources.getResourceName(missingId))
        return null
    }

    public override fun createViewHolder(view: View): BaseViewHolder2 {
        return DocumentViewHolder(binding)
    }

    public override fun bindViewHolder(
        item: ResolvedMatch,
        holder: BaseViewHolder2,
        position: Int,
        adapter: BaseCarouselAdapter
    ) {
        // Both casts throw ClassCastException if the item or holder is of another type.
        val analyticsManager = item as ContextBoundHandler
        val viewHolder = holder as DocumentViewHolder

        val module = analyticsManager.context
        val action = analyticsManager.info.pageViewProvider
        // Relies on the non-empty list that canHandle checked; a null or empty list throws here.
        val document = module.getDocuments()!!.first()
        // The card title comes from the module, while the subtitle shows the document's own title.
        viewHolder.titleView.setText(module.getTitle())
        val subtitle = viewHolder.subtitleView
        if (subtitle != null) {
            subtitle.setText(document.getTitle())
        }

        val author = viewHolder.footerView
        if (author != null) {
            author.setText(document.getFirstAuthorOrPublisherName())
        }

        val restrictions = viewHolder.restrictionsView
        if (restrictions != null) {
            val presenter = DocumentRestrictionsPresenter(restrictions, RestrictionsContext.CURATED_LIST)
            presenter.showRestrictionBanner(document, false)
        }

        val cacheViewModel = documentsViewModel.value
        val lifecycleOwner = fragment.viewLifecycleOwner
        // Ties the holder to updates for this document's server id, scoped to the fragment's view
        // lifecycle; onViewRecycled releases the binding.
        cacheViewModel.bind(
                document.getServerId(),
                lifecycleOwner,
                LiveDataObserver(LambdaDispatcher3(0, viewHolder), 7),
                viewHolder
        )

        viewHolder.thumbnail.setDocument(
                document,
                FeedModuleType.curated_document,
                RestrictionsContext.CURATED_LIST,
                viewHolder.container,
                ClickHandler4(analyticsManager, this, action, document, 2)
        )
    }

    /**
     * Unbinding before reuse keeps a recycled holder from staying attached to its previous
     * document's updates.
     */
    public override fun onViewRecycled(holder: BaseViewHolder2) {
        val viewHolder = holder as DocumentViewHolder
        val documentsViewModel = documentsViewModel
        documentsViewModel.value.unbind(viewHolder)

        viewHolder.thumbnail.thumbnailModel = null
    }

    public override fun toString(): String {
        return "CuratedDocumentModuleHandler"
    }
}
