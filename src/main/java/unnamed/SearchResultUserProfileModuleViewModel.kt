/*
 * Turns a contributor search-result module into three LiveData values for the row: the user's
 * name, a role label and a HeaderState. setModule fills all three at once and stores the module in
 * controller. loadHeader re-runs setModule on that stored module from viewModelScope, and
 * launchAction passes it to config.openItem. Resources are fetched while the scope property is
 * initialised at construction, so they exist before setModule reads them.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import android.content.res.Resources

import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import kotlinx.coroutines.launch

class SearchResultUserProfileModuleViewModel(
    override val config: PageViewHost
) : ModuleComponent() {
    override val info = CardLayoutType.CLIENT_SEARCH_RESULT_USER_PROFILE

    /**
     * Contributor name shown as the subtitle.
     */
    private val subtitleData = MutableLiveData<String>()
    val subtitle: MutableLiveData<String> = subtitleData

    private val labelData = MutableLiveData<String?>()
    val label: MutableLiveData<String?> = labelData

    private val headerData = MutableLiveData<HeaderState>()
    val header: MutableLiveData<HeaderState> = headerData

    lateinit var resources: Resources
    /**
     * Initialising scope also assigns resources as a side effect, from the AppContainer
     * component's context.
     */
    private val scope = AppContainer.component.let { component ->
        resources = ResourceUtils.getResources(component.context)
        // The app's default scope, the CoroutineScope the component provides.
        CoroutineScopes.defaultScope
    }

    override fun setModule(module: ModuleEntity) {
        // Stored first so that loadHeader and launchAction see this module; the cast below throws
        // ClassCastException for a module that is not a ContributorHeaderArgs.
        controller = module
        (module as ContributorHeaderArgs).apply {
            subtitleData.setValue(user.name)
            labelData.setValue(
                when (user.primaryContributionType) {
                    ContributionType.AUTHOR -> {
                        // Missing counts read as 0, so an author with no contribution counts gets
                        // a null label.
                        val audiobookContributions = user.contributionCounts?.audiobookContributionCount ?: 0
                        val bookContributions = user.contributionCounts?.bookContributionCount ?: 0

                        when {
                            // When both counts are positive, the book part comes first, then the
                            // bullet, then the audiobook part; 3 books and 2 audiobooks give the
                            // plural strings for 3 and 2 joined around the bullet.
                            audiobookContributions > 0 && bookContributions > 0 -> {
                                val audiobookContributionString = resources.getQuantityString(R.plurals.audiobook_only_contribution_count, audiobookContributions, audiobookContributions)
                                val bookContributionString = resources.getQuantityString(R.plurals.book_only_contribution_count, bookContributions, bookContributions)
                                val bullet = resources.getString(R.string.bullet)

                                "$bookContributionString    $bullet    $audiobookContributionString"
                            }
                            audiobookContributions > 0 -> {
                                resources.getQuantityString(R.plurals.audiobook_only_contribution_count, audiobookContributions, audiobookContributions)
                            }
                            bookContributions > 0 -> {
                                resources.getQuantityString(R.plurals.book_only_contribution_count, bookContributions, bookContributions)
                            }
                            else -> null
                        }
                    }
                    // EDITOR gets an empty string rather than null, unlike UNKNOWN.
                    ContributionType.EDITOR -> ""
                    ContributionType.NARRATOR -> resources.getString(R.string.book_page_narrator)
                    ContributionType.PERFORMING_ARTIST -> resources.getString(R.string.book_page_performing_artist)
                    ContributionType.COMPOSER -> resources.getString(R.string.book_page_composer)
                    ContributionType.PUBLICATION -> resources.getString(R.string.book_page_publication)
                    ContributionType.PUBLISHER -> resources.getString(R.string.book_page_publisher)
                    ContributionType.USER -> resources.getString(R.string.book_page_user)
                    // A missing or unrecognised role (the enum's UNKNOWN) has no label.
                    ContributionType.UNKNOWN -> null
                }
            )
            // The first flag is true only for USER, and a null hasProfileImage counts as false.
            headerData.setValue(
                HeaderState(
                    user.primaryContributionType == ContributionType.USER,
                    user.hasProfileImage ?: false,
                    user.profileImageText,
                    user.id
                )
            )
        }
    }

    /** The module setModule was last handed; loadHeader publishes its properties again. */
    private var controller: ModuleEntity? = null

    private suspend fun embedPropertiesFromController() {
        controller?.let { setModule(it) }
    }

    /** A tap on the row (UserProfileClickListener): the page opens the profile of the module last set. */
    override fun launchAction() {
        // Until setModule has run there is no module, and the tap is ignored.
        val module = controller ?: return
        viewModelScope.launch { config.openItem(module) }
    }

    fun loadHeader() {
        // Does nothing when no module has been set yet.
        viewModelScope.launch {
            embedPropertiesFromController()
        }
    }
}
