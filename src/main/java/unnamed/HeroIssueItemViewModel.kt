/*
 * Fills the LiveData fields of a hero-issue card from a HeroIssueModuleEntity. The init block
 * pulls the use cases and Resources from AppContainer.component when the object is built, so
 * setModule can run right after construction. setModule casts the entity, then sets the thumbnail,
 * subtitle, series title, blurb and click host synchronously. It then launches a ViewModelTask in
 * viewModelScope for the remaining work.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HeroIssueItemViewModel(
    override val config: PageViewHost
) : ModuleComponent() {

    override val info: CardLayoutType = CardLayoutType.HERO_ISSUE_ITEM

    private val _thumbnail = MutableLiveData<ThumbnailModel>()
    val thumbnail = _thumbnail

    private val _subtitle = MutableLiveData<String?>()
    val subtitle = _subtitle

    private val _blurb = MutableLiveData<String?>()
    val blurb = _blurb

    private val _seriesTitle = MutableLiveData<String?>()
    val seriesTitle = _seriesTitle

    private val _coverContext = MutableLiveData<String>()
    val coverContext = _coverContext

    private val _showOverlay = MutableLiveData<Boolean>()
    val showOverlay = _showOverlay

    private val _singleClickHost = SingleEventLiveData(1)
    val singleClickHost = _singleClickHost

    private val _overlayMessage = MutableLiveData<String>()
    val overlayMessage = _overlayMessage

    lateinit var moduleUseCase: ModuleUseCase
    lateinit var itemUseCase: ItemUseCase
    lateinit var otherItemUseCase: ItemUseCase
    lateinit var resources: Resources

    init {
        // Dependencies are taken from the application component.
        val component = AppContainer.component
        moduleUseCase = component.moduleUseCase()
        itemUseCase = component.itemUseCase()
        otherItemUseCase = component.otherItemUseCase()
        resources = ResourceUtils.getResources(component.context)
    }

    override fun setModule(entity: ModuleEntity) {
        // The cast throws ClassCastException for any other ModuleEntity type, so callers must pass
        // a HeroIssueModuleEntity.
        val heroIssue = entity as HeroIssueModuleEntity
        val document = heroIssue.document
        val thumbnail = createDefaultItemFromPublication(document, 3)
        _thumbnail.setValue(thumbnail)
        val metadata = document.metadata
        // Subtitle and series title both become null when the document has no metadata.
        _subtitle.setValue(metadata?.subtitle)
        _seriesTitle.setValue(metadata?.series?.title)
        _blurb.setValue(document.description)
        _singleClickHost.update(heroIssue.singleClickHost)
        // The task is launched only after the synchronous fields above are set, so the card
        // already holds them when it starts.
        viewModelScope.launch(block = ViewModelTask(this, heroIssue, null, 4))
    }
}
