/*
 * Module component for the podcast episode list's sort control. It exposes the host it was built
 * with as config, the episode-sort card layout type as info, and two localized labels in a fixed
 * order: newest, then oldest.
 */
package unnamed

import android.content.res.Resources

import com.solvirel.app.reader0.R

class PodcastEpisodeSortOptions(
    private val sortInput: PageViewHost
) : ModuleComponent() {
    override val config: PageViewHost get() = sortInput
    override val info: CardLayoutType get() = sortOption

    private val resources: Resources = ResourceUtils.getResources(AppContainer.component.context)
    private val logger = AppContainer.component.loggerProvider.get()
    private val sortOption = CardLayoutType.CLIENT_PODCAST_EPISODE_LIST_SORT

    @JvmField
    val sortLabels = listOf(
        resources.getString(R.string.sort_podcast_episodes_by_newest),
        resources.getString(R.string.sort_podcast_episodes_by_oldest)
    ).toTypedArray()

    override fun setModule(module: ModuleEntity) {
        // Any module that is not a NewestSectionHeader throws ClassCastException here.
        module as NewestSectionHeader
        val sort = SortOrder.SORT_ORDER_NEWEST
    }
}
