/*
 * Builds the message shown when a document can't be searched, formatting its title and author into
 * a string resource and publishing the result through LiveData.
 */
package unnamed

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import com.solvirel.app.reader0.R

class SearchUnavailableViewModel(val moduleComponentHost: PageViewHost) : ModuleComponent() {

    val moduleType = CardLayoutType.CLIENT_SEARCH_DOCUMENT_UNAVAILABLE

    val _message = MutableLiveData<String>()
    val message: MutableLiveData<String> = _message

    /**
     * Resolved once at construction; if it is null, setModule throws.
     */
    val resources: Resources? = ResourceUtils.resourcesOf(AppContainer.component.context)

    override val config: PageViewHost get() = moduleComponentHost

    override val info: CardLayoutType get() = moduleType

    override fun setModule(module: ModuleEntity) {
        // Any other module type fails this cast with ClassCastException.
        val data = module as SearchDocumentUnavailableModuleEntity
        val resources = resources
            ?: throw UninitializedPropertyAccessException("lateinit property resources has not been initialized")
        // LiveData.setValue must run on the main thread.
        _message.setValue(resources.getString(R.string.document_restrictions_unavailable_search_with_author_test, data.documentTitle, data.documentAuthorName))
    }
}
