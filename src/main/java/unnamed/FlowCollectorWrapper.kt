package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.solvirel.navigationia.transformer.IntentNavDestination
import com.solvirel.presentation.bookpage.ContributorListFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Shows (kind 2) or hides (kind 3) the contributor list drawer over a SolvirelActionBarActivity, for
 * NavDestinationHandler's ShowContributorListDrawer / HideContributorListDrawer, on the main
 * dispatcher it launches on: the drawer is ContributorListFragment with the destination's
 * arguments ("contributor_list", "contribution_type"), laid over the activity's content on the back
 * stack, so back closes it as hiding does.
 */
class FlowCollectorWrapper(
    private val activity: FragmentActivity,
    private val destination: IntentNavDestination?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val fragments = activity.supportFragmentManager
        // Nothing changes over an activity that is going away or has saved its state.
        if (activity.isFinishing || activity.isDestroyed || fragments.isStateSaved) {
            return
        }
        if (kind == 2) {
            // One drawer at a time: an open one is closed before the new list opens.
            fragments.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val drawer = ContributorListFragment()
            drawer.arguments = destination?.bundle
            fragments.beginTransaction()
                .add(android.R.id.content, drawer, TAG)
                .addToBackStack(TAG)
                .commit()
        } else if (fragments.findFragmentByTag(TAG) != null) {
            fragments.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    companion object {
        const val TAG = "ContributorListDrawer"
    }
}
