package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date

/**
 * View model of a hero issue row (ModuleViewProvider type 1, "HeroIssueModuleViewModel"): the
 * issue of a [HeroIssueModuleEntity] as its header badge, release date, title, blurb, save and
 * follow state and cover, each observed by a HeroIssueUpdater.
 */
class HeroIssueModuleViewModel(override val config: PageViewHost) : ModuleComponent() {

    override val info: CardLayoutType = CardLayoutType.HERO_ISSUE_ITEM

    @JvmField val header = MutableLiveData<DocumentBadge?>()
    @JvmField val date = MutableLiveData<String?>()
    @JvmField val title = MutableLiveData<String?>()
    @JvmField val blurb = MutableLiveData<String?>()
    @JvmField val saveIcon = MutableLiveData<Int>()
    @JvmField val followText = MutableLiveData<String?>()
    @JvmField val followIcon = MutableLiveData<Int>()
    @JvmField val thumbnail = MutableLiveData<ThumbnailModel?>()

    /** Whether the issue's publication is followed, as the module's follow flow last said. */
    private var followed = false
    private var publisherId = 0
    private var following: Job? = null

    override fun setModule(module: ModuleEntity) {
        val document = (module as HeroIssueModuleEntity).document
        title.value = document.title
        date.value = document.releasedAtDateMidnightUtcMillis?.let { DateFormat.getDateInstance(DateFormat.LONG).format(Date(it)) }
        blurb.value = document.description
        thumbnail.value = createDefaultItemFromPublication(DocumentMapper.toCoreMetadataDocument(document), 3)
        publisherId = document.publisher?.serverId ?: 0
        following?.cancel()
        following = viewModelScope.launch {
            module.isFollowed.collect { value ->
                followed = value == true
                val resources = ResourceUtils.getResources(AppContainer.component.application)
                followText.value = resources.getString(if (followed) R.string.unfollow else R.string.follow_magazine)
            }
        }
    }

    /** The follow button (HeroIssueClickListener): follows the issue's publication, or unfollows it once followed. */
    fun toggleFollow() {
        val follows = AppContainer.component.followRepository()
        viewModelScope.launch {
            if (followed) follows.unfollow(publisherId, FollowedItemType.PUBLICATION.name)
            else follows.follow(publisherId, FollowedItemType.PUBLICATION.name)
        }
    }
}
