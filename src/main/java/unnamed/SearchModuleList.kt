/*
 * Holds search result modules together with an optional compilation id, session id and result
 * filters. As an ItemSource, its name is the compilation id and its items are the modules.
 * withModules copies every other field into a new instance, so the original stays unchanged.
 * hashCode is overridden to combine the four fields.
 */
package unnamed

import com.solvirel.api.models.DynamicSearchResultFilter

data class SearchModuleList(
    val compilationId: String? = null,
    val searchSessionId: String? = null,
    val modules: List<Any> = emptyList(),
    val resultFilters: List<DynamicSearchResultFilter>? = null
) : ItemSource {
    override fun getName(): String? {
        return this.compilationId
    }

    fun withModules(newModules: List<Any>): SearchModuleList {
        return SearchModuleList(compilationId, searchSessionId, newModules, resultFilters)
    }

    override fun getItems(): List<Any> {
        return modules
    }

    /**
     * Folds modules, then compilationId, searchSessionId and resultFilters, with each step
     * multiplying by 31 and a null adding 0. This covers the same four fields that data-class
     * equality compares.
     */
    override fun hashCode(): Int {
        var result = modules.hashCode()
        result = result * 31 + (compilationId?.hashCode() ?: 0)
        result = result * 31 + (searchSessionId?.hashCode() ?: 0)
        result = result * 31 + (resultFilters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchModuleListEntity(modules=" + modules + ", compilationId=" + compilationId +
            ", searchSessionId=" + searchSessionId + ", resultFilters=" + resultFilters + ")"
    }
}
