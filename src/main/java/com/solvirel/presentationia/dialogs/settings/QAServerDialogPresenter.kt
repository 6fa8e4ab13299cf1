/*
 * Form dialog for entering a server name, prefilled with the current one. loadContent calls
 * viewQaServer once and stores the server name it reports, so loadContent must run before
 * formPrefilledContent is read. Reset and confirm each launch a coroutine in the dialog scope.
 * Reset calls the store's reset, and confirm calls its update with the typed text. The title and
 * the reset and remember labels are fixed English text, while OK and Cancel come from resources.
 */
package com.solvirel.presentationia.dialogs.settings

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AppContainerHolder
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.DispatcherProvider
import unnamed.FlowViewUtils
import unnamed.QaServerStore
import unnamed.QaServerViewCase
import unnamed.ServerNameSuccess
import unnamed.SuspendCaller

class QAServerDialogPresenter(
    contextProvider: ContextProvider
) : SolvirelDialogPresenter.Form(contextProvider) {

    private val titleText: String = "Enter Solvirel server"
    override fun getTitle(): String? = titleText
    override lateinit var formPrefilledContent: String
    private val confirmButtonText: String? = contextProvider.activity?.getString(R.string.OK)
    override fun getPositiveButtonText(): String? = confirmButtonText
    override val resetButtonText: String = "Reset"
    private val cancelButtonText: String? = contextProvider.activity?.getString(R.string.Cancel)
    override fun getNegativeButtonText(): String? = cancelButtonText
    override val rememberLabel: String = "Remember across restarts"
    override val hiddenPlaceholder: String = ""

    val ioDispatcher: DispatcherProvider
    val serverRepository: QaServerStore
    lateinit var viewQaServer: QaServerViewCase

    init {
        val container = AppContainerHolder.container
        presenterSupport = container.presenterSupport()
        ioDispatcher = container.dispatcherProvider.get()
        // The store and the view case are built here directly from the repository and API
        // services, not taken ready-made from the container.
        serverRepository = QaServerStore(container.repositoryProvider.get(), container.apiServiceProvider.get())
        viewQaServer = QaServerViewCase(container.apiServiceProvider.get(), container.dispatcherProvider.get())
    }

    override suspend fun loadContent(): Boolean {
        prefilledContentFrom(FlowViewUtils.firstOrThrow(SuspendCaller.call(viewQaServer, Unit)))

        // Returns true even when no name was found, so the form still opens.
        return true
    }

    private fun prefilledContentFrom(result: Any?) {
        // The safe cast makes any result other than ServerNameSuccess, including null, prefill
        // nothing.
        formPrefilledContent = (result as? ServerNameSuccess)?.serverName.orEmpty()
    }

    override fun onReset() {
        scope.launch {
            // Only the store is reset here. The form's text field is left unchanged.
            serverRepository.reset()
        }
    }

    override fun onAffirmativeButtonClick(writtenContents: String) {
        scope.launch {
            // The text is passed exactly as typed, with no trimming.
            serverRepository.update(writtenContents)
        }
    }
}
