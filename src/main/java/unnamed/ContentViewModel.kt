package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * View model of the featured-document row (editorial blurb beside a document's cover):
 * ModuleViewFactory binds the blurb's header, paragraph and quote and the cover's thumbnail
 * through BindingAction. BindingAction hides an empty text, so every text stream is non-null.
 */
class ContentViewModel(override val config: PageViewHost) : ModuleComponent() {

    override val info: CardLayoutType = CardLayoutType.FEATURED_DOCUMENT

    @JvmField
    val headerData = MutableLiveData<String>()
    @JvmField
    val paragraphData = MutableLiveData<String>()
    @JvmField
    val quoteData = MutableLiveData<String>()
    @JvmField
    val thumbnailData = MutableLiveData<ThumbnailModel?>()

    /** The featured document, for the thumbnail click; null until a module is set. */
    var document: ThumbnailData? = null
        private set

    override fun setModule(module: ModuleEntity) {
        // Throws ClassCastException for any module that is not a FeaturedDocumentModuleEntity.
        val featured = module as FeaturedDocumentModuleEntity
        document = featured.document
        headerData.value = featured.blurbHeader
        paragraphData.value = featured.blurbParagraph
        quoteData.value = featured.blurbQuote
        // The same card thumbnail the document list rows build from a document.
        thumbnailData.value = createDefaultItemFromPublication(featured.document, 3)
    }
}
