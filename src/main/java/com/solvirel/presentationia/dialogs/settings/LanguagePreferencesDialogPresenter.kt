package com.solvirel.presentationia.dialogs.settings

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AnnotationSaver
import unnamed.AppContainerHolder
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.DefaultTracker
import unnamed.DispatcherProvider
import unnamed.FlowViewUtils
import unnamed.LanguageSuccess
import unnamed.SuspendCaller
import unnamed.ViewCaseHandler

internal class LanguagePreferencesDialogPresenter(
    contextProvider: ContextProvider
) : SolvirelDialogPresenter.RadioListPicker(contextProvider) {

    private val titleText: String? = contextProvider.activity?.getString(R.string.language_picker_title)
    override fun getTitle(): String? = titleText
    private val bodyText: String? = contextProvider.activity?.getString(R.string.language_picker_description)
    override fun getMessage(): String? = bodyText
    private val confirmButtonText: String? = contextProvider.activity?.getString(R.string.OK)
    override fun getPositiveButtonText(): String? = confirmButtonText
    private val cancelButtonText: String? = contextProvider.activity?.getString(R.string.Cancel)
    override fun getNegativeButtonText(): String? = cancelButtonText

    lateinit var viewLanguagesCase: ViewCaseHandler
    val languageRepository: AnnotationSaver
    val ioDispatcher: DispatcherProvider

    init {
        val container = AppContainerHolder.container
        presenterSupport = container.presenterSupport()
        viewLanguagesCase = ViewCaseHandler(container.repositoryProvider.get(), container.dispatcherProvider.get(), 7)
        languageRepository = AnnotationSaver(
            container.repositoryProvider.get(),
            container.settingsStore(),
            container.apiServiceProvider.get(),
            container.errorDialogSinkProvider.get(),
            container.dispatcherProvider.get(),
        )
        ioDispatcher = container.dispatcherProvider.get()
    }

    override lateinit var listItemCopy: ArrayList<String>
    override var selectedIndex: Int = 0

    override suspend fun loadContent(): Boolean {
        val languageSuccess = FlowViewUtils.firstOrThrow(SuspendCaller.call(viewLanguagesCase, Unit))
        // A DefaultTracker result returns false before listItemCopy is assigned, so listItemCopy
        // must not be read after a false load.
        return when (languageSuccess) {
            is LanguageSuccess -> {
                listItemCopy = languageSuccess.languageNames
                // Taken as given and not checked against the size of languageNames.
                selectedIndex = languageSuccess.selectedIndex

                true
            }

            is DefaultTracker -> {
                false
            }
        }
    }

    override fun onItemSelected(index: Int) {
        scope.launch {
            // Passes the position, not the name, so this depends on listItemCopy keeping the order
            // it was loaded in. The save runs in presenterScope after this method has returned.
            languageRepository.languageSelected(index)
        }
    }
}
