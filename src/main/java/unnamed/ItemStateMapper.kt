package unnamed

import androidx.lifecycle.MutableLiveData
import android.content.res.Resources

class ItemStateMapper(override val config: PageViewHost) : ModuleComponent() {
    val repository: CaseToAddDocSavedLibraryImpl
    val preferences: CaseHandler
    val network: AccountUpsellCase
    val clock: CaseToUnlockDocumentImpl
    // The never-read cache (createL1Cache(), in no file) stands word for word in
    // ItemStateMapperUnplaced.kt, kept out.
    val resources: Resources
    val timeUtilWrapper: TimeUtilWrapper
    val viewStateSink: MutableLiveData<EndOfPreviewModuleModel>
    val viewStateFlow: androidx.lifecycle.LiveData<EndOfPreviewModuleModel>
    val errorSink: MutableLiveData<Any>

    override val info: CardLayoutType

    /**
     * Rebuilds the whole end-of-preview model from one ItemModel and posts it; nothing from an
     * earlier call is kept.
     */
    override fun setModule(entity: ModuleEntity) {
        val item = entity as ItemModel
        val stringIds = endOfReadingStringIds
        val content = item.content
        val model = EndOfPreviewModuleModel(
            createDefaultItemFromPublication(content.document, 3),
            mapToTier(content.document.accessType()),
            lastPreviewTitle(resources, item.previewState),
            lastPreviewText(resources, timeUtilWrapper, item.previewState),
            ctaText(resources, item.unlockAction),
            item.unlockAction.toViewModel(),
            item.unlockAction != NoUnlocksAvailableCta,
            previewHudText(resources, timeUtilWrapper, item.previewState),
            item.previewState is PlusUnlocksAvailableReading || item.previewState is PlusUnlocksAvailableListening ||
                item.previewState is CancelledHasUnlocksReading || item.previewState is CancelledHasUnlocksListening,
            mapToTier(content.document.accessType()).let {
                // The premium unlock title is filled only when the document's access type maps to
                // no tier; otherwise it is null.
                if (it == null) {
                    return@let premiumUnlockTitle(resources, item.previewState)
                }

                null
            }
        )

        viewStateSink.postValue(model)
    }

    init {
        val component = AppContainer.component
        component.dependencyProvider.get()

        repository = component.createDocumentActionCase()
        preferences = component.createCaseHandler()
        network = component.createAccountUpsellCase()
        clock = component.createNavigationController()
        resources = ResourceUtils.getResources(component.context)
        timeUtilWrapper = TimeUtilWrapper(15)
        viewStateSink = MutableLiveData()
        // viewStateFlow wraps viewStateSink, so the sink must be created first.
        viewStateFlow = UserMapper.createFlowResult(viewStateSink)
        errorSink = MutableLiveData()
        UserMapper.createFlowResult(errorSink)

        // Fixed card layout; this mapper always reports the client end-of-preview header.
        info = CardLayoutType.CLIENT_END_OF_PREVIEW_HEADER
    }
}
