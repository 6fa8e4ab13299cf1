package unnamed

import android.content.Intent
import com.solvirel.app.ui.SolvirelActionBarActivity

/**
 * Starts [intent] from a global-nav screen. Screens with the global nav switch without a
 * transition unless transitionAnimationEnabledOverride is set, as their onCreate and finish do.
 */
fun SolvirelActionBarActivity.openActivity(intent: Intent) {
    startActivity(intent)
    if (hasGlobalNav() && !transitionAnimationEnabledOverride) {
        overridePendingTransition(0, 0)
    }
}
