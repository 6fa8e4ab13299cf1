package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.util.SingleFragmentActivity
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.launch

/**
 * Opens an interest's page (a push notification's interest, an interest picked in a cancel or
 * help web flow, an interest card) through the app's navigator, in the activity's lifecycle scope.
 */
object InterestNavigator {

    /**
     * Nothing is opened without an activity (a detached fragment passes null). The content type the
     * interest was picked under does not change the destination: the interest page shows them all.
     */
    @JvmStatic
    fun openInterest(activity: FragmentActivity?, interest: Interest4, contentType: ContentType2?) {
        if (activity == null) return
        val navigator = AppContainer.component.navigatorProvider.get() as Navigator
        activity.lifecycleScope.launch {
            navigator.navigate(NavigationDestinations.InterestPage(interest.id))
        }
    }

    /**
     * Opens an interest's documents (a carousel's INTEREST_DOCUMENTS header, ActionClickListener2
     * case 23): the interest list screen (com.solvirel.app.library.InterestListFragment, named by
     * class name as SingleFragmentActivity loads it) with the interest, content type, title and sort
     * type it reads from its arguments, global navigation shown, as the carousel's other "view all"
     * screens open. Nothing is opened without an activity.
     */
    @JvmStatic
    fun openInterestDocuments(activity: FragmentActivity?, interestId: Int, contentType: ContentType2?, title: String?, sortType: String?) {
        if (activity == null) return
        val extras = Bundle()
        extras.putString("fragmentClass", "com.solvirel.app.library.InterestListFragment")
        extras.putInt("interest_id", interestId)
        extras.putParcelable("content_type", contentType)
        extras.putString("title", title)
        extras.putString("sort_type", sortType)
        extras.putBoolean("ARG_SHOW_GLOBALNAV", true)
        val intent = Intent(activity, SingleFragmentActivity::class.java)
        intent.putExtras(extras)
        if (activity is SolvirelActionBarActivity) {
            AbstractModelBase.startActivityFromActionBar(activity, intent)
        } else {
            activity.startActivity(intent)
        }
    }
}
