package unnamed

import androidx.fragment.app.FragmentActivity
import com.solvirel.navigationia.transformer.IntentNavDestination

/**
 * Opens intent destinations for the activity in front. Handlers are asked in turn; each handles
 * the destination types it knows.
 */
interface NavigationHandler2 {
    /** Opens [destination] from [activity]; true when this handler handled it. */
    suspend fun navigate(destination: IntentNavDestination, activity: FragmentActivity): Boolean
}
