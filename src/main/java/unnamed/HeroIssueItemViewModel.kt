package unnamed

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HeroIssueItemViewModel(
    override val source: PageViewHost
) : ModuleComponent() {

    override val type: CardLayoutType = CardLayoutType.HERO_ISSUE_ITEM

    private val _title = LiveValue<ThumbnailModel>()
    val title = _title

    private val _subtitle = LiveValue<String?>()
    val subtitle = _subtitle

    private val _description = LiveValue<String?>()
    val description = _description

    private val _seriesTitle = LiveValue<String?>()
    val seriesTitle = _seriesTitle

    private val _coverContext = LiveValue<String>()
    val coverContext = _coverContext

    private val _showOverlay = LiveValue<Boolean>()
    val showOverlay = _showOverlay

    private val _singleClickHost = SingleEventLiveData<Any?>(1)
    val singleClickHost = _singleClickHost

    private val _overlayMessage = LiveValue<String>()
    val overlayMessage = _overlayMessage

    lateinit var moduleUseCase: ModuleUseCase
    lateinit var itemUseCase: ItemUseCase
    lateinit var otherItemUseCase: ItemUseCase
    lateinit var resources: Resources

    /**
     * Runs at construction, so the lateinit dependencies are set before bind can read them.
     */
    init {
        // Dependencies are taken from the application component.
        val component = DocumentUnlockStatus.appComponent
        moduleUseCase = component.moduleUseCase()
        itemUseCase = component.itemUseCase()
        otherItemUseCase = component.otherItemUseCase()
        resources = ResourcesFactory.provideResources(component.appModule)
    }

    override fun bind(entity: ModuleEntity) {
        // Unchecked cast: binding any entity other than HeroIssueItemEntity throws
        // ClassCastException.
        val heroIssue = entity as HeroIssueItemEntity
        val document = heroIssue.document
        val thumbnail = ThumbnailModels.fromDocument(document, 3)
        _title.set(thumbnail)
        val metadata = document.metadata
        // Missing metadata leaves subtitle and series title null instead of failing.
        _subtitle.set(metadata?.subtitle)
        _seriesTitle.set(metadata?.series?.title)
        _description.set(document.description)
        _singleClickHost.update(heroIssue.singleClickHost)
        // Launched in viewModelScope, so this work is cancelled when the view model is cleared.
        viewModelScope.launch(block = ViewModelTask(this, heroIssue, null, 4))
    }
}
