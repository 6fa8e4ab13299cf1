/*
 * Shows a radio list of languages and saves the one the user picks. prepare runs the languages
 * view case once. On a LanguageSuccess it stores the names and preselected index that
 * getOptionLabels and getSelectedIndex return. A DefaultTracker or any other result makes prepare
 * return false, which leaves the list unset. onOptionSelected passes the tapped index to
 * languageRepository in a coroutine launched in the dialog scope. All collaborators are assembled
 * from AppContainer.component in the init block.
 */
package com.solvirel.presentationia.dialogs.settings

import com.solvirel.app.preferences.LanguagePrefs
import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.LanguageSaver
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.DefaultTracker
import unnamed.Logger
import unnamed.FlowViewUtils
import unnamed.LanguageSuccess
import unnamed.Navigator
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
    val languageRepository: LanguageSaver
    val ioDispatcher: Logger

    init {
        val container = AppContainer.component
        caseToViewAlertDialog = container.stopAlternateSampleCaseWithScopeHolder()
        viewLanguagesCase = ViewCaseHandler(container.repositoryProvider.get(), container.dispatchersProvider.get(), 7)
        // The casts use as, so a provider that returns some other type throws ClassCastException
        // while the presenter is being constructed.
        languageRepository = LanguageSaver(
            container.repositoryProvider.get(),
            container.languageSettingsProvider.get() as LanguagePrefs,
            container.apiServiceProvider.get(),
            container.errorDialogSinkProvider.get() as Navigator,
            container.dispatchersProvider.get(),
        )
        ioDispatcher = container.dispatchersProvider.get()
    }

    /**
     * lateinit, so getOptionLabels throws UninitializedPropertyAccessException until a prepare
     * call has ended in LanguageSuccess.
     */
    lateinit var listItemCopy: ArrayList<String>
    /**
     * Stays 0 until a successful prepare replaces it.
     */
    private var selectedIndex: Int = 0

    override fun getOptionLabels(): List<String> = listItemCopy

    override fun getSelectedIndex(): Int = selectedIndex

    override suspend fun prepare(): Boolean {
        val languageSuccess = FlowViewUtils.firstOrThrow(SuspendCaller.call(viewLanguagesCase, Unit))
        // The result is matched by runtime type, because firstOrThrow yields it untyped.
        return when (languageSuccess) {
            is LanguageSuccess -> {
                listItemCopy = languageSuccess.languageNames
                // The index comes from the case as it is. It is not recomputed against the names.
                selectedIndex = languageSuccess.selectedIndex

                true
            }

            is DefaultTracker -> {
                // This result means the dialog has nothing to show.
                false
            }

            // The case's flow holds only these two; its result reaches here untyped (Any?).
            else -> false
        }
    }

    override fun onOptionSelected(index: Int) {
        scope.launch {
            // The raw index is forwarded as it is, and turning it into a language is left to
            // LanguageSaver.
            languageRepository.languageSelected(index)
        }
    }
}
