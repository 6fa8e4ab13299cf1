/*
 * Backs a document list card. Construction pulls dependencies from the application component and
 * builds a notes navigation case. setModule then fills LiveData outputs from a home document
 * module: plain values are set directly, flows are attached to SingleEventLiveData through
 * setSource, and load and observer coroutines run in viewModelScope. For legacy documents the
 * promo headline is shown as the title and the title as the description, and the subtitle and both
 * header outputs are null.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import kotlinx.coroutines.launch

class ReaderDocumentViewModel(
    override val config: PageViewHost
) : ModuleComponent() {

    val playerStateStore: PlayerStateStore
    val resourceProvider: ResourceProvider
    val notesNavigationCase: NotesNavigationCase
    val cancelSubscriptionFlow: CancelSubscriptionFlow
    val audioTracker: AudioTracker
    val componentNotesNavigationCase: NotesNavigationCase
    /**
     * Assigned at the end of the first init block, so it is set before setModule can read it.
     */
    lateinit var resources: Resources

    init {
        // Dependencies are taken from the application component.
        val component = AppContainer.component
        playerStateStore = component.playerStateStore()
        resourceProvider = component.resourceProvider()
        val listRepository = component.listRepositoryProvider.get()
        val sessionManager = component.sessionManagerProvider.get()
        val eventDispatcher = component.eventDispatcherProvider.get()
        val analyticsClient = component.analyticsClient()
        val navigationHelper = component.navigationHelper()
        // A second round of provider lookups supplies the extra NavigationHelper built with
        // variant 7; whether these are new instances depends on the providers.
        val helperListRepository = component.listRepositoryProvider.get()
        val helperSessionManager = component.sessionManagerProvider.get()
        val helperEventDispatcher = component.eventDispatcherProvider.get()
        val helperAnalyticsClient = component.analyticsClient()
        val secondNavigationHelper = NavigationHelper(
            helperListRepository,
            helperSessionManager,
            helperAnalyticsClient,
            helperEventDispatcher,
            7
        )
        // Combines the first set of dependencies with both navigation helpers.
        notesNavigationCase = NotesNavigationCase(
            listRepository,
            sessionManager,
            eventDispatcher,
            analyticsClient,
            navigationHelper,
            secondNavigationHelper
        )
        cancelSubscriptionFlow = component.cancelSubscriptionFlow()
        audioTracker = component.audioTrackerProvider.get()
        componentNotesNavigationCase = component.notesNavigationCase()
        // These results are not kept; the calls are made only for what the component does when
        // asked.
        component.auxiliaryDependency()
        component.optionalDependency()
        component.eventDispatcherProvider.get()
        resources = resourcesOf(component.context)
    }

    /**
     * Null when config does not implement SavedListAware, which makes list membership fall back to
     * false.
     */
    val savedListConfig: SavedListAware? = config as? SavedListAware

    val titleSource = MutableLiveData<Any?>()
    /**
     * Each public name refers to the same object as its Source field, so observers of either see
     * every write.
     */
    val title = titleSource
    val subtitleSource = MutableLiveData<Any?>()
    val subtitle = subtitleSource
    val metadataSource = MutableLiveData<Any?>()
    val metadata = metadataSource
    val firstExtraSource = MutableLiveData<Any?>()
    val firstExtra = firstExtraSource
    val secondExtraSource = MutableLiveData<Any?>()
    val secondExtra = secondExtraSource
    val descriptionSource = MutableLiveData<Any?>()
    val description = descriptionSource
    val coverSource = MutableLiveData<Any?>()
    val cover = coverSource
    /**
     * SingleEventLiveData outputs are fed from flows through setSource rather than by setValue.
     */
    val headerStateSource = SingleEventLiveData(1)
    val headerState = headerStateSource
    val headerDetailsSource = SingleEventLiveData(1)
    val headerDetails = headerDetailsSource
    val combinedStateSource = SingleEventLiveData(1)
    val combinedState = combinedStateSource
    val contentHeaderSource = SingleEventLiveData(1)
    val contentHeader = contentHeaderSource
    val badgeSource = MutableLiveData<Any?>()
    val badge = badgeSource
    val restrictionLabel = MutableLiveData<Any?>()
    val formatInfoSource = MutableLiveData<Any?>()
    val formatInfo = formatInfoSource
    val downloadLabelSource = SingleEventLiveData(1)
    val downloadLabel = downloadLabelSource
    val downloadActionSource = SingleEventLiveData(1)
    val downloadAction = downloadActionSource
    val listIconSource = MutableLiveData<Any?>()
    val listIcon = listIconSource
    val updatesSource = SingleEventLiveData(1)
    val updates = updatesSource
    val savedInList: LiveData<*>

    /**
     * Follows the saved-list membership flow when there is one, otherwise holds a constant false.
     */
    init {
        val savedState = savedListConfig?.listMembershipState()
        savedInList = if (savedState != null) savedState.asLiveData() else MutableLiveData<Any?>(false)
    }

    val extraStateSource = MutableLiveData<Any?>()
    val extraState = extraStateSource
    val moduleStatusSource = SingleEventLiveData(1)
    val selectionSource = MutableLiveData<Any?>(null)
    val selection = selectionSource
    /**
     * Progress and action start with defaults so observers get a value before setModule runs.
     */
    val progressSource = MutableLiveData<Any?>(progressStateOf(DocumentProgress.DEFAULT))
    val progress = progressSource
    val actionSource = MutableLiveData<Any?>(actionStateOf(DefaultDocumentAction))
    val action = actionSource

    override val info: CardLayoutType = CardLayoutType.CLIENT_DOCUMENT_LIST_ITEM

    override fun setModule(entity: ModuleEntity) {
        // Throws ClassCastException for any module that is not a HomeDocumentModuleEntity.
        val module = entity as HomeDocumentModuleEntity
        val document = module.document
        val downloadState = module.downloadState
        val contentHeader = module.contentHeader
        val id = document.id
        // The load job runs concurrently with the synchronous setup that follows.
        viewModelScope.launch(block = documentLoadJob(id, module, this))

        // A legacy document with no promo gets a null title.
        val titleText = if (isLegacy(document)) {
            document.promo()?.headline
        } else {
            document.title
        }
        titleSource.setValue(titleText)

        val subtitleText = document.subtitle()
        subtitleSource.setValue(if (isLegacy(document)) null else subtitleText)
        metadataSource.setValue(document.metadataLine())
        badgeSource.setValue(document.badge())
        // Both extras are cleared on each call so values from an earlier module are not kept.
        secondExtraSource.setValue(null)
        firstExtraSource.setValue(null)

        val descriptionText = if (isLegacy(document)) {
            document.title
        } else {
            document.description
        }
        descriptionSource.setValue(descriptionText)

        // Non-legacy documents pair the current module's content header with the document; legacy
        // ones get a flow that emits a single null.
        val headerFlow: kotlinx.coroutines.flow.Flow<Any?> = if (!isLegacy(document)) {
            PairedFlow(23, currentModule.contentHeader, document)
        } else {
            kotlinx.coroutines.flow.flowOf(null)
        }
        headerStateSource.setSource(headerFlow)
        val detailsFlow: kotlinx.coroutines.flow.Flow<Any?> = if (!isLegacy(document)) {
            PairedFlow(23, currentModule.contentHeader, document)
        } else {
            kotlinx.coroutines.flow.flowOf(null)
        }
        // The details output maps the same pairing through MappedFlow variant 24.
        headerDetailsSource.setSource(MappedFlow(detailsFlow, 24))
        combinedStateSource.setSource(EventSink2(contentHeader, this, module, 10))
        contentHeaderSource.setSource(contentHeader)
        coverSource.setValue(coverImage(document, 3))

        val restriction = restrictionType(document)
        // With no restriction the label is null; otherwise it is described using the resources.
        restrictionLabel.setValue(if (restriction != null) describeRestriction(restriction, resources) else null)
        formatInfoSource.setValue(formatInfo(document.formatDetails(), resources))

        val listConfig = savedListConfig
        val state = listConfig?.listMembershipState()
        // Reads the membership value once: true gives the remove icon, while false or a missing
        // config gives the add icon. Later membership changes do not update the icon here.
        val imageId = if (state != null && state.value as Boolean) {
            R.drawable.remove_from_list_24
        } else {
            R.drawable.add_to_list_24
        }
        listIconSource.setValue(imageId)

        downloadLabelSource.setSource(MappedFlow(downloadState, 23))
        downloadActionSource.setSource(PairedFlow(22, downloadState, this))
        updatesSource.setSource(document.updates())
        moduleStatusSource.setSource(module.status)

        // Four observer jobs, variants 0 to 3, all run against the same module.
        viewModelScope.launch(block = moduleObserverJob(0, module, this))
        viewModelScope.launch(block = moduleObserverJob(1, module, this))
        viewModelScope.launch(block = moduleObserverJob(2, module, this))
        viewModelScope.launch(block = moduleObserverJob(3, module, this))
    }
}
