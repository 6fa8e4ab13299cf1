package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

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
    /** The end-of-preview module last set, which the header's taps act on. */
    private var item: ItemModel? = null

    /**
     * The header's call to action (EndOfPreviewClickListener 0), as the model's button action says:
     * subscribe (the account upsell, then the document opens where it was previewed), save or
     * remove the document from the library; no unlocks left does nothing.
     */
    fun onCtaClicked() {
        val model = viewStateSink.value ?: return
        val document = item?.content?.document ?: return
        viewModelScope.launch {
            when (val action = model.ctaButtonAction) {
                is UnlockedViewModel -> network.run(
                    AccountUpsellInput(
                        action.docId,
                        AppScreen.END_OF_PREVIEW,
                        if (action.readerType == ReaderType.AUDIO) AccountFlowAction.LISTEN_TO_AUDIOBOOK else AccountFlowAction.REDEEM_BOOK
                    )
                )
                is AddToLibraryViewModel -> repository.run(AddByIdRequest(action.docId))
                is RemoveFromLibraryViewModel -> AppContainer.component.repository().removeDocument(action.docId)
                NoUnlocksViewModel -> Unit
                // Any other action unlocks the document, behind the confirmation dialog.
                else -> clock.run(ForDocument(document.id, null, true, emptyList()))
            }
        }
    }

    /**
     * The header's text under the button, clickable when the reader still has unlocks
     * (EndOfPreviewClickListener 1): unlocks the document, behind the confirmation dialog.
     */
    fun onSubtitleClicked() {
        if (viewStateSink.value?.ctaSubtitleClickEnabled != true) return
        val document = item?.content?.document ?: return
        viewModelScope.launch { clock.run(ForDocument(document.id, null, true, emptyList())) }
    }

    override fun setModule(entity: ModuleEntity) {
        val item = entity as ItemModel
        this.item = item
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
