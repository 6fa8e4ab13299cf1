package unnamed

import androidx.lifecycle.MutableLiveData
import android.content.res.Resources
import com.solvirel.app.reader0.R

class FollowingFiltersViewModel(
    override val dataSource: ModuleSource
) : ModuleViewModel() {
    override val filterType = CardLayoutType.CLIENT_LATEST_FOLLOWING_FILTERS
    lateinit var resources: Resources

    init {
        // Resources are resolved once, at construction, from the application context.
        resources = ResourceProvider.get(AppHolder.instance.context)
    }

    override fun bind(entity: ModuleEntity) {
        val content = entity as LatestFollowingFiltersModuleEntity
        val current = filters.d()
        // An existing non-empty list is kept; bind fills only an unset or empty one.
        if (current != null && !current.isEmpty()) return

        mutableFilters.setValue(
            content.availableFilters.map {
                val filterTitle = it.name
                val res = resources
                // Throws when no filter option matches; only the downloaded filter has a title
                FollowingFilterOption.entries.first { _ -> it == FollowingFilter.DOWNLOADED }
                // Every chip gets the downloaded subtitle, whichever filter it names.
                val filterSubtitle = res.getString(R.string.following_downloaded_filter)
                FilterChip(filterTitle, filterSubtitle, false, false, true)
            }
        )
    }

    val mutableFilters = MutableLiveData<List<FilterChip>>()
    val filters = mutableFilters
}
