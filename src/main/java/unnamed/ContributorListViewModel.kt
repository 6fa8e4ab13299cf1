package unnamed

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvirel.api.models.legacy.UserLegacy

/**
 * View model of ContributorListFragment (the drawer IntentNavDestination.ShowContributorListDrawer
 * opens with "contributor_list" and "contribution_type"). The contributors are looked up with
 * CaseToViewContributors (CaseRunner case 1), one by one; when that gives the unavailable state the
 * list is empty, and the fragment shows nothing.
 */
class ContributorListViewModel(val arguments: Bundle) : ViewModel() {

    private val caseToViewContributors = CaseRunner(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.loggerProvider.get() as Logger,
        1
    )

    private val contributorList = MutableLiveData<List<UserLegacy>>()

    /** The contributors to list, in the order of the ids asked for. */
    val contributors: LiveData<List<UserLegacy>>
        get() = contributorList

    /** Looks up the contributors with these ids and publishes them. */
    suspend fun loadContributors(contributorIds: List<Int>) {
        val result = caseToViewContributors.run(ContributorsRequest(contributorIds))
        contributorList.value = if (result is ContributorsLoaded) {
            result.contributors.filterIsInstance<UserLegacy>()
        } else {
            emptyList()
        }
    }

    /** A tapped row opens that contributor's profile. */
    fun openContributor(activity: Activity?, contributor: UserLegacy) {
        if (activity != null) {
            TextFieldUtils.launchUserProfile(activity, contributor)
        }
    }
}
