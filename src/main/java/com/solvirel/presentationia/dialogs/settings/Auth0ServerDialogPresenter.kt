/*
 * Lets the user pick which Auth0 server to use from a radio list, then records the choice.
 * loadContent calls the current-server view case once and fills listItemCopy with the available
 * servers. It also preselects the entry matching the current server's display name. onItemSelected
 * maps the tapped index back to a server name and hands it to serverRepository in a coroutine
 * launched in the dialog scope. listItemCopy is lateinit, so loadContent must finish before the
 * list is read or an item is chosen. The title and message are fixed English text, while the
 * button labels come from resources.
 */
package com.solvirel.presentationia.dialogs.settings

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AppContainerHolder
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.DispatcherProvider
import unnamed.FlowViewUtils
import unnamed.PolicyDispatcher
import unnamed.SuspendCaller
import unnamed.UseCaseHandler
import unnamed.ViewCaseHandler

class Auth0ServerDialogPresenter(
    contextProvider: ContextProvider
) : SolvirelDialogPresenter.RadioListPicker(contextProvider) {

    private val titleText: String = "Select Auth0 Server"
    override fun getTitle(): String? = titleText
    private val bodyText: String = "Choose which Auth0 server to use. Requires app restart."
    override fun getMessage(): String? = bodyText
    private val confirmButtonText: String? = contextProvider.activity?.getString(R.string.OK)
    override fun getPositiveButtonText(): String? = confirmButtonText
    private val cancelButtonText: String? = contextProvider.activity?.getString(R.string.Cancel)
    override fun getNegativeButtonText(): String? = cancelButtonText

    val ioDispatcher: DispatcherProvider
    val serverRepository: PolicyDispatcher
    lateinit var viewCurrentAuth0Server: ViewCaseHandler
    val serverListView: UseCaseHandler

    init {
        val container = AppContainerHolder.container
        presenterSupport = container.presenterSupport()
        ioDispatcher = container.dispatcherProvider.get()
        serverRepository = container.policyDispatcherProvider.get()
        // Both view handlers get their own repository and dispatcher from the container's
        // providers.
        viewCurrentAuth0Server = ViewCaseHandler(container.repositoryProvider.get(), container.dispatcherProvider.get(), 4)
        serverListView = UseCaseHandler(container.repositoryProvider.get(), container.dispatcherProvider.get(), 28)
    }

    override lateinit var listItemCopy: List<String>
    override var selectedIndex: Int = 0

    override suspend fun loadContent(): Boolean {
        // The view case's result is reduced by FlowViewUtils.firstOrThrow to a state holding the
        // available servers and the current display name.
        val serverState = FlowViewUtils.firstOrThrow(SuspendCaller.call(viewCurrentAuth0Server, Unit))
        // For example, servers [EU, US] with current US give index 1. An unknown current name
        // gives -1, which is raised to 0.
        listItemCopy = serverState.availableServers
        // Falls back to the first entry when the current server is not in the list.
        selectedIndex = listItemCopy.indexOfFirst { it == serverState.serverDisplayName }.coerceAtLeast(0)
        // Always reports success once the state has been read.
        return true
    }

    override fun onItemSelected(index: Int) {
        // getOrNull turns an out-of-range index into a no-op. For example, index 5 on a two-item
        // list yields null and launches nothing.
        val selectedItems = listItemCopy.getOrNull(index)
        selectedItems?.let { server ->
            scope.launch {
                // Only the choice is stored here. As the message says, it takes effect after a
                // restart.
                serverRepository.selectServer(server)
            }
        }
    }
}
