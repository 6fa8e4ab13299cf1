package unnamed

import android.app.Activity
import com.solvirel.app.util.SingleFragmentActivity
import com.solvirel.presentation.magazines.HeroIssueWithArticleListFragment

/**
 * Opens a magazine issue's page (the issue with its articles) from any activity: the
 * HeroIssueWithArticleListFragment in a SingleFragmentActivity, given "title" and "issue_id" as
 * IntentNavDestination.HeroIssueWithArticlesList passes them.
 */
object IssuePageLauncher {
    @JvmStatic
    fun open(activity: Activity, title: String?, issueId: Int) {
        val intent = SingleFragmentActivity.Builder.of(HeroIssueWithArticleListFragment::class.java).build(activity)
        intent.putExtra("title", title)
        intent.putExtra("issue_id", issueId)
        activity.startActivity(intent)
    }
}
