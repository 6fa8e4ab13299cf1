package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.util.SingleFragmentActivity

/**
 * Opens a publication's page (PublicationFragment, the destination IntentNavDestination.PublisherPage
 * names) from an activity, in a SingleFragmentActivity with the global nav, as the search results
 * open a collection: the page follows [publicationId] ("follow_id"); no name is known here, so the
 * page's title starts empty.
 */
object PublicationNavigator {

    /** The publication page, named as IntentNavDestination.PublisherPage names it. */
    private const val PUBLICATION_FRAGMENT = "com.solvirel.presentation.library.PublicationFragment"

    @JvmStatic
    fun openPublication(activity: Activity, publicationId: Int) {
        val arguments = Bundle()
        arguments.putString("fragmentClass", PUBLICATION_FRAGMENT)
        arguments.putInt("follow_id", publicationId)
        arguments.putString("publication_name", "")
        arguments.putBoolean("ARG_SHOW_GLOBALNAV", true)
        val intent = Intent(activity, SingleFragmentActivity::class.java)
        intent.putExtras(arguments)
        if (activity is SolvirelActionBarActivity) {
            activity.openActivity(intent)
        } else {
            activity.startActivity(intent)
        }
    }
}
