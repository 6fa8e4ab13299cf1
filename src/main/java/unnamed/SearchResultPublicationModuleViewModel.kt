package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The view model of a search result publication row (SearchModuleFactory view type 2, built by
 * DispatchLambda3 case 20 with the page's [config]): the publication's picture, name and editorial
 * line; a tap on the row opens it.
 */
class SearchResultPublicationModuleViewModel(override val config: PageViewHost) : ModuleComponent() {
    override val info: CardLayoutType = CardLayoutType.CLIENT_SEARCH_RESULT_PUBLICATION

    /** The publication's own server picture, square; null when it has none. */
    val image = MutableLiveData<ThumbnailModel?>()
    val title = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()

    /** The module setModule was last handed; a tap on the row opens it. */
    private var module: SearchResultPublicationModuleEntity? = null

    /** The module must be a SearchResultPublicationModuleEntity; any other throws ClassCastException. */
    override fun setModule(module: ModuleEntity) {
        module as SearchResultPublicationModuleEntity
        this.module = module
        val publication = module.publication
        val name = publication.name ?: publication.nameOrUsername ?: ""
        title.value = name
        subtitle.value = publication.editorialBlurb?.description
        // Built as the search's collection cards build theirs (SearchCollectionItemViewModel).
        image.value = if (!publication.hasProfileImage) null else ThumbnailModel(
            thumbnailSource = ImageResourceSource(publication.id),
            title = name,
            author = "",
            uploaderRole = UploaderRole.UPLOADER,
            subtitle = "",
            showLogo = true,
            readingTimeMinutes = 0,
            publisher = null,
            publicationLogoId = 0,
            metadataType = ContentDisplayMode.NONE,
            documentType = DocumentType2.NONE,
            restriction = RestrictionType.NONE,
            shape = ThumbnailShape.DEFAULT,
            badgeKind = BadgeKind.NONE,
            contentCategory = ContentCategory.DEFAULT,
            contentType = ContentType.DOCUMENT,
            format = ContentFormat.DOCUMENT,
            aspectPreset = ThumbnailAspectPreset.ARTICLE_LIST_GRID,
        )
    }

    /** A tap on the row (ItemClickListener 20): the page opens the publication of the module last set. */
    override fun launchAction() {
        val module = module ?: return
        viewModelScope.launch { config.openItem(module) }
    }
}
