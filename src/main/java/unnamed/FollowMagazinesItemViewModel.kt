package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A magazine row of the follow-magazines screen ("client_follow_magazines_item"): the magazine's
 * title, subtitle and cover, and whether it is followed. The module's magazine is a flow of the
 * magazine's document, so the row follows its changes.
 */
class FollowMagazinesItemViewModel(override val config: PageViewHost) : ModuleComponent() {

    override val info: CardLayoutType = CardLayoutType.CLIENT_FOLLOW_MAGAZINES_ITEM

    @JvmField val titleData = MutableLiveData<String?>()
    @JvmField val subtitleData = MutableLiveData<String?>()
    @JvmField val thumbnailData = MutableLiveData<ThumbnailModel?>()
    @JvmField val followData = MutableLiveData<Boolean>(false)

    /** The module setModule was last handed; null before the first one. */
    var module: FollowMagazinesItemModule? = null
        private set

    private var magazineJob: Job? = null
    private var followJob: Job? = null

    private val repository = AppContainer.component.repositoryProvider.get() as Repository

    /** The magazine's document last shown, which the row's taps act on. */
    private var magazineId: Int? = null

    /** A tap on the row (MagazineItemClickListener 0): the page opens the magazine. */
    override fun launchAction() {
        val module = module ?: return
        viewModelScope.launch { config.openItem(module) }
    }

    /** The row's follow star (MagazineItemClickListener 1): follows the magazine, or unfollows a followed one. */
    fun toggleFollow() {
        val id = magazineId ?: return
        val follows = AppContainer.component.followRepository()
        val followed = followData.value == true
        viewModelScope.launch {
            if (followed) {
                follows.unfollow(id, FollowedItemType.PUBLICATION.name)
            } else {
                follows.follow(id, FollowedItemType.PUBLICATION.name)
            }
        }
    }

    override fun setModule(module: ModuleEntity) {
        // Throws ClassCastException for any module other than a FollowMagazinesItemModule.
        val item = module as FollowMagazinesItemModule
        this.module = item
        magazineJob?.cancel()
        magazineJob = viewModelScope.launch {
            item.magazine.collect { magazine ->
                val document = magazine as? ThumbnailData ?: return@collect
                magazineId = document.id
                titleData.postValue(document.title)
                subtitleData.postValue(document.author)
                thumbnailData.postValue(createDefaultItemFromPublication(document, 3))
                // The followed state follows the user's followed items for this magazine.
                followJob?.cancel()
                followJob = (repository as? AccountRepository)?.let { account ->
                    viewModelScope.launch { account.observeFollowedItems(document.id).collect { followData.postValue(it) } }
                }
            }
        }
    }
}
