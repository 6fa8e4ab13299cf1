package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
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
}
