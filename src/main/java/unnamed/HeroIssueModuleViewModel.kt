package unnamed

import androidx.lifecycle.MutableLiveData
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

    override fun setModule(module: ModuleEntity) {
        val document = (module as HeroIssueModuleEntity).document
        title.value = document.title
        date.value = document.releasedAtDateMidnightUtcMillis?.let { DateFormat.getDateInstance(DateFormat.LONG).format(Date(it)) }
        blurb.value = document.description
        thumbnail.value = createDefaultItemFromPublication(DocumentMapper.toCoreMetadataDocument(document), 3)
    }
}
