package unnamed

import android.content.res.Resources
import com.solvirel.app.reader0.R

class SearchUnavailableViewModel(val moduleComponentHost: ModuleComponentHost) : ModuleComponent() {

    val moduleType = ModuleType.CLIENT_SEARCH_DOCUMENT_UNAVAILABLE

    val _message = ObservableValue<String>()
    val message: ObservableValue<String> = _message

    /**
     * Resolved once, when this is constructed; it may be null.
     */
    val resources: Resources? = ResourceUtils.resourcesOf(AppContainer.component.context)

    override fun componentHost() = moduleComponentHost

    override fun componentType() = moduleType

    override fun bind(moduleEntity: ModuleEntity) {
        val data = moduleEntity as SearchDocumentUnavailableModuleEntity
        // A null value fails here, at bind, not at construction.
        val resources = resources
            ?: throw UninitializedPropertyAccessException("lateinit property resources has not been initialized")
        // title and author fill the format arguments in that order.
        _message.update(resources.getString(R.string.document_restrictions_unavailable_search_with_author_test, data.title, data.author))
    }
}
