/*
 * Drives one row of the following list for a followed podcast or publication. setModule stores the
 * item and posts its id, thumbnail, subtitle, cover, localized title, action label, cover
 * dimensions and follow-icon model into LiveData for the row to bind, then starts loading its
 * follow state. runAction launches tap handling on a scope built from the item model's context.
 * toggleSelected flips the row's selected flag and passes the item's id to the item model. The
 * publisher-navigation and unfollow lambdas read the stored item through currentState, so
 * setModule has to run before they are invoked.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations.PublisherPage
import kotlinx.coroutines.launch

class FollowingListItemViewModel(
    val itemModel: FollowingListItemModel
) : ModuleComponent() {

    override val config: PageViewHost = itemModel
    override val info: CardLayoutType = CardLayoutType.CLIENT_FOLLOWING_LIST_ITEM
    /**
     * The as cast throws ClassCastException during construction if the item model is not also a
     * CoroutineHost.
     */
    private val scopedModel = itemModel as CoroutineHost
    val idData = MutableLiveData<String>()
    val coverData = MutableLiveData<ThumbnailModel?>()
    val titleData = MutableLiveData<String?>()
    val thumbnailData = MutableLiveData<String?>()
    val subtitleData = MutableLiveData<String?>()
    val actionTextData = MutableLiveData<String?>()
    val badgeData = MutableLiveData<Boolean?>()
    /** The row's selected state; the follow-state loader writes it (FollowingItemLoader). */
    @JvmField val badgeState = badgeData
    /** The row's header badge (DocumentHeader, the row binder's kind 5): a followed item shows none. */
    val extraData = MutableLiveData<DocumentBadge?>()
    /** What the row's follow icon acts on. */
    val extraModelData = MutableLiveData<FollowingListItemExtraModel?>()
    private val imageHeightData = MutableLiveData<Int?>()
    private val imageWidthData = MutableLiveData<Int?>()
    /**
     * Taps run on this scope, built from the item model's context, while the follow-state load in
     * setModule uses viewModelScope.
     */
    private val itemScope = CoroutineScope(scopedModel.scopeContext())
    /** Whether the page is in selection mode: the row's selection overlay shows. */
    @JvmField val uiState: LiveData<Boolean> = itemModel.selectionEnabled

    private val resources: Resources = ResourceUtils.getResources(AppContainer.component.application)

    init {
        AppContainer.component.loggerProvider.get()
    }

    val repository = AppContainer.component.repository()
    private val tracker = AppContainer.component.tracker()
    private val dispatcher = AppContainer.component.dispatcher()
    private val scope = AppContainer.component.scope()
    // Two component reads nothing uses (useCase(), configuration(); in no file) stand word for word
    // in FollowingListItemViewModelUnplaced.kt, kept out.

    /** The module last set, which the row's taps act on. */
    private var module: FollowingListItemEntity? = null

    val caseToNavigateSimpleDestination = AppContainer.component.caseToNavigateSimpleDestination()
    val caseToNavigateToPodcastAllEpisodes = AppContainer.component.useCaseHandlerVariant18()
    val caseToNavigateToBookPage = NavigateToBookPageCase(caseToNavigateSimpleDestination)
    /**
     * Reads the stored module for the page title, so it must not run before setModule.
     */
    val caseToNavigateToPublisherProfile: suspend (QuickViewEvent) -> Any? = {
        caseToNavigateSimpleDestination(PublisherPage(it.docId, currentState().followedLibraryItemContent.title))
    }

    /** Unfollows the row's item as its type says. */
    val caseToUnfollowItem: suspend (UnfollowRequest) -> Unit = { request ->
        val type = when (currentState().followedLibraryItemContent) {
            is FollowedPodcast -> FollowedItemType.PODCAST
            is FollowedPublication -> FollowedItemType.PUBLICATION
        }
        AppContainer.component.followRepository().unfollow(request.itemId, type.name)
    }

    /**
     * Throws NullPointerException until setModule has stored a module; no shown code resets it to
     * null.
     */
    fun currentState(): FollowingListItemEntity = module!!

    fun currentSource(): String? = config.source

    /** A tap on the row (FollowingListItemModuleOnClickListenerMetadata): runs its action (CaseNavigationSuspend). */
    fun runAction(action: Int) {
        // Taps that arrive before the first setModule are dropped instead of reaching the !! in
        // currentState.
        if (module != null) itemScope.launch { CaseNavigationSuspend(this@FollowingListItemViewModel, action).invokeSuspend() }
    }

    /** The selection overlay (FollowingListItemModuleOnClickListenerMetadata 3): the row selected or not, in the page too. */
    fun toggleSelected() {
        // A null value counts as unselected: null becomes true, and true becomes false.
        badgeState.value = badgeState.value != true
        // The flag flips even without a module, but the item model is told only once a module is
        // set.
        module?.let { itemModel.select(it.followedLibraryItemContent.itemId()) }
    }

    override fun setModule(module: ModuleEntity) {
        // Any other ModuleEntity makes this cast throw ClassCastException.
        val followingListItem = (module as FollowingListItemEntity).followedLibraryItemContent
        this.module = module
        // postValue hands each value to the main thread later, so this method may run off it. If
        // several posts land before dispatch, observers see only the last one.
        idData.postValue(followingListItem.id())
        thumbnailData.postValue(followingListItem.thumbnailUrl())
        subtitleData.postValue(followingListItem.subtitle())
        coverData.postValue(followingListItem.coverThumbnail())
        val title = when (followingListItem) {
            is FollowedPodcast -> resources.getString(R.string.library_following_podcast)
            is FollowedPublication -> resources.getString(R.string.library_following_magazine)
        }
        titleData.postValue(title)

        val actionText = when (followingListItem) {
            is FollowedPodcast -> resources.getString(R.string.library_following_list_item_view_podcast_episodes)
            is FollowedPublication -> resources.getString(R.string.library_following_list_item_view_latest_issues)
        }
        actionTextData.postValue(actionText)

        // Height takes the thumb height dimension only for COVER and the width dimension for every
        // other fit; a missing cover posts null.
        imageHeightData.postValue(followingListItem.coverThumbnail()?.let {
            when (it.fit) {
                ThumbnailFit.FILL_HEIGHT,
                ThumbnailFit.FILL_HEIGHT_MAINTAIN_ASPECT_RATIO -> R.dimen.search_overview_doc_thumb_width
                ThumbnailFit.COVER -> R.dimen.search_overview_doc_thumb_height
                ThumbnailFit.CENTER_CROP,
                ThumbnailFit.COVER_MANGA_FIT_WIDTH -> R.dimen.search_overview_doc_thumb_width
            }.let { resources.getDimensionPixelSize(it) }
        })

        // Width takes the thumb width dimension only for FILL_HEIGHT_MAINTAIN_ASPECT_RATIO. For
        // example, a COVER thumbnail gets both sides from the height dimension, while FILL_HEIGHT
        // swaps them, taking its height from the width dimension and its width from the height
        // dimension.
        imageWidthData.postValue(followingListItem.coverThumbnail()?.let {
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
            itemModel,
            followingListItem.isFollowing
        )
        extraModelData.postValue(extraModel)
        extraData.postValue(null)

        val followedDocumentId = followingListItem.followedDocumentId()
        // Starts the follow-state load with the followed document's id, which is separate from the
        // documentId given to the extra model.
        viewModelScope.launch {
            FollowingItemLoader.load(this@FollowingListItemViewModel, followedDocumentId)
        }
    }

    /** What the row's follow icon acts on (FollowingListItemExtraModel). */
    private fun createExtraModel(documentId: Int, userId: Int, host: PageViewHost?, isFollowing: Boolean) =
        FollowingListItemExtraModel(documentId, userId, host, isFollowing)
}
