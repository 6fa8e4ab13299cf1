package unnamed

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solvirel.app.reader0.R

/**
 * This component determines the the books the user is following, and the most recent update that
 * for any of them.
 */
class FollowingRecentsComponent(override val config: PageViewHost) : ModuleComponent() {

    // The followed items' covers, in the order of the module's followings (RecentsCellBinder).
    private val mutableItems = MutableLiveData<List<ThumbnailModel?>>()
    val items: LiveData<List<ThumbnailModel?>> = mutableItems

    private val mutableSubtitle = MutableLiveData<String?>()
    val subtitle: LiveData<String?> = mutableSubtitle

    override val info = CardLayoutType.CLIENT_FOLLOWING_RECENTS

    lateinit var resources: Resources

    /**
     * Resources are loaded at construction because setModule needs them to format the subtitle.
     */
    init {
        resources = ResourceUtils.getResources(AppContainer.component.context)
    }

    // The component read nothing uses (createConfig(), in no file) stands word for word in
    // FollowingRecentsComponentUnplaced.kt, kept out.

    /** Opens the latest-following page when the cell is tapped (ClickDispatcher3 kind 24). */
    val caseToNavigateToLatestFollowing = CaseToNavigateToLatestFollowing(
        AppContainer.component.navigatorProvider.get() as Navigator,
        AppContainer.component.loggerProvider.get() as Logger,
    )

    private var module: RecentsModuleData? = null

    /** The module shown; null before setModule. */
    fun currentState(): RecentsModuleData? = module

    override fun setModule(module: ModuleEntity) {
        // Throws ClassCastException if the module is not RecentsModuleData.
        val recentsModuleData = module as RecentsModuleData
        this.module = recentsModuleData
        mutableItems.value = recentsModuleData.followings.map { createItemFromSource(it) }
        // A null lastUpdated ranks as oldest. An empty followings list yields null, which clears
        // the subtitle.
        val mostRecentFollowing = recentsModuleData.followings.maxByOrNull { it.lastUpdated() ?: Long.MIN_VALUE }
        val mostRecentTimestamp = mostRecentFollowing?.let { resources.getString(R.string.library_following_last_updated, it.getLastUpdatedDateStr()) }
        mutableSubtitle.value = mostRecentTimestamp
    }

    /** The cover a followed item shows in the recents grid. */
    private fun createItemFromSource(item: FollowedLibraryItem): ThumbnailModel? = item.coverThumbnail()
}
