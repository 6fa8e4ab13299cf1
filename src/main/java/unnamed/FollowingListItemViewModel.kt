package unnamed

import kotlinx.coroutines.CoroutineScope
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import kotlinx.coroutines.launch

internal class FollowingListItemViewModel(
    private val itemModel: PageViewHost
) : ModuleComponent() {

    override val config: PageViewHost = itemModel
    override val info: CardLayoutType = CardLayoutType.CLIENT_FOLLOWING_LIST_ITEM
    /**
     * Throws ClassCastException at construction if the item model is not a CoroutineHost.
     */
    private val scopedModel = itemModel as CoroutineHost
    internal val idData = MutableLiveData<String>()
    internal val coverData = MutableLiveData<ThumbnailModel?>()
    internal val titleData = MutableLiveData<String?>()
    internal val thumbnailData = MutableLiveData<String?>()
    internal val subtitleData = MutableLiveData<String?>()
    internal val actionTextData = MutableLiveData<String?>()
    internal val badgeData = MutableLiveData<BadgeModel?>()
    internal val extraData = MutableLiveData<FollowingListItemExtraModel?>()
    private val imageHeightData = MutableLiveData<Int?>()
    private val imageWidthData = MutableLiveData<Int?>()
    private val uiState = CoroutineScope(scopedModel.scopeContext())

    private val resources: Resources = ResourceUtils.getResources(AppContainer.component.application)

    init {
        AppContainer.component.loggerProvider.get()
    }

    private val repository = AppContainer.component.repository()
    private val tracker = AppContainer.component.tracker()
    private val dispatcher = AppContainer.component.dispatcher()
    private val scope = AppContainer.component.scope()
    private val useCase = AppContainer.component.useCase()

    init {
        AppContainer.component.configuration()
    }

    override fun setModule(module: ModuleEntity) {
        // Throws ClassCastException if the module is not a FollowingListItemEntity.
        val followingListItem = (module as FollowingListItemEntity).followedLibraryItemContent
        // postValue is safe off the main thread; observers get the values later on the main
        // thread, not during this call.
        idData.postValue(followingListItem.id())
        thumbnailData.postValue(followingListItem.thumbnailUrl())
        subtitleData.postValue(followingListItem.subtitle())
        coverData.postValue(followingListItem.coverThumbnail())
        // No else branch: the when must cover every subtype, so a new kind of followed item fails
        // to compile until it gets its own strings.
        val title = when (followingListItem) {
            is Podcast -> resources.getString(R.string.library_following_podcast)
            is Magazine -> resources.getString(R.string.library_following_magazine)
        }
        titleData.postValue(title)

        val actionText = when (followingListItem) {
            is Podcast -> resources.getString(R.string.library_following_list_item_view_podcast_episodes)
            is Magazine -> resources.getString(R.string.library_following_list_item_view_latest_issues)
        }
        actionTextData.postValue(actionText)

        // A null cover gives a null height. COVER uses the thumbnail height dimension; every other
        // fit uses the width dimension.
        imageHeightData.postValue(coverData.value?.let {
            when (it.fit) {
                ThumbnailFit.FILL_HEIGHT,
                ThumbnailFit.FILL_HEIGHT_MAINTAIN_ASPECT_RATIO -> R.dimen.search_overview_doc_thumb_width
                ThumbnailFit.COVER -> R.dimen.search_overview_doc_thumb_height
                ThumbnailFit.CENTER_CROP,
                ThumbnailFit.COVER_MANGA_FIT_WIDTH -> R.dimen.search_overview_doc_thumb_width
            }.let { resources.getDimensionPixelSize(it) }
        })

        // A null cover gives a null width. Only FILL_HEIGHT_MAINTAIN_ASPECT_RATIO uses the width
        // dimension; every other fit uses the height dimension.
        imageWidthData.postValue(coverData.value?.let {
            when (it.fit) {
                ThumbnailFit.FILL_HEIGHT_MAINTAIN_ASPECT_RATIO -> R.dimen.search_overview_doc_thumb_width
                ThumbnailFit.FILL_HEIGHT -> {
                    R.dimen.search_overview_doc_thumb_height
                }

                ThumbnailFit.COVER_MANGA_FIT_WIDTH,
                ThumbnailFit.CENTER_CROP,
                ThumbnailFit.COVER -> R.dimen.search_overview_doc_thumb_height
            }.let { resources.getDimensionPixelSize(it) }
        })

        val extraModel = createExtraModel(
            followingListItem.documentId(),
            followingListItem.userId(),
            followingListItem.pageViewHost(),
            followingListItem.isFollowing
        )
        extraData.postValue(extraModel)

        val followedDocumentId = followingListItem.followedDocumentId()
        // Runs in viewModelScope, so the load is cancelled when this view model is cleared.
        viewModelScope.launch {
            FollowingItemLoader.load(this@FollowingListItemViewModel, followedDocumentId)
        }
    }
}
