package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Stack

/**
 * The full-dictionary screen's view model (DictionaryFragment). [load] shows the full definition of the word
 * last looked up in the reader, [xref] the definition a cross-reference link names; both run the
 * full-dictionary case (CaseRunner case 7, CaseToViewFullDictionary) and publish the definition's html as a
 * [DisplayDefinition] on [definition], also pushed onto [pageHistory]. A result without a definition leaves
 * both untouched. [external] opens any other link in the browser.
 */
class DictionaryViewModel(application: Application) : AndroidViewModel(application) {

    val caseToViewFullDictionary: CaseRunner = CaseRunner(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.loggerProvider.get() as Logger,
        7,
    )

    /** The definition shown now. */
    val currentPage = MutableLiveData<DisplayDefinition>()

    /** Every definition shown on this screen, the latest on top. */
    val pageHistory = Stack<DisplayDefinition>()

    val definition: LiveData<DisplayDefinition>
        get() = currentPage

    fun load() {
        viewModelScope.launch {
            val loaded = caseToViewFullDictionary.run(CurrentWordRequest) as? LastWordDefinitionLoaded
            show(loaded?.definition as? DefinitionResult)
        }
    }

    fun xref(xrid: String) {
        viewModelScope.launch {
            val loaded = caseToViewFullDictionary.run(WordRequest(xrid)) as? WordDefinitionLoaded
            show(loaded?.definition as? DefinitionResult)
        }
    }

    fun external(url: String) {
        UiHelpers2.openUrl(getApplication(), url)
    }

    private fun show(result: DefinitionResult?) {
        val html = result?.definition?.value ?: return
        val page = DisplayDefinition(html)
        // The page shown and the page pushed are the same instance.
        currentPage.value = page
        pageHistory.push(page)
    }
}
