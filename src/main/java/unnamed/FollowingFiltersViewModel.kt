/*
 * Builds a list of toggle chips once from a latest-following-filters module entity. Resources are
 * fetched when the object is created, and setModule then reads them. Each available filter is
 * matched by name to a LatestFollowingFilter key. Unmatched filters are dropped, and each matched
 * filter gives one ToggleItem with the filter name as title and the option's string as subtitle.
 * The result is published through one LiveData that both filters and mutableFilters refer to.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import android.content.res.Resources
import com.solvirel.app.reader0.R

class FollowingFiltersViewModel(
    val dataSource: PageViewHost
) : ModuleComponent() {
    val filterType = CardLayoutType.CLIENT_LATEST_FOLLOWING_FILTERS
    override val config: PageViewHost get() = dataSource
    override val info: CardLayoutType get() = filterType
    /**
     * Assigned in init, so it is set before setModule can read it.
     */
    lateinit var resources: Resources

    init {
        resources = ResourceUtils.getResources(AppContainer.component.context)
    }

    /**
     * The cast throws ClassCastException for any other entity type.
     */
    override fun setModule(entity: ModuleEntity) {
        val content = entity as LatestFollowingFiltersModuleEntity
        val current = filters.value
        // A list is published only once, but a null or empty current value lets a later call
        // replace it.
        if (current != null && !current.isEmpty()) return

        mutableFilters.setValue(
            content.availableFilters.mapNotNull {
                val filterTitle = it.name
                val res = resources
                // A filter that no option matches is dropped, as DocumentModuleHandler does; only the downloaded filter has a title
                val matched = LatestFollowingFilter.entries.firstOrNull { option -> it.name == option.key } ?: return@mapNotNull null
                // Each chip gets its own filter option's title.
                val filterSubtitle = res.getString(matched.titleRes)
                ToggleItem(filterTitle, filterSubtitle, false, false, true)
            }
        )
    }

    val mutableFilters = MutableLiveData<List<ToggleItem>>()
    /**
     * Same object as mutableFilters, not a read-only copy.
     */
    val filters = mutableFilters
}
