package unnamed

import android.content.Context
import com.facebook.FacebookSdk

/**
 * Ad tracking through the Facebook SDK. Disabling it stops automatic app-event logging and the
 * collection of the advertiser id; enabling it turns both back on.
 */
class FacebookTracker(context: Context) : AdTracking.Tracker {
    override fun setEnabled(enabled: Boolean) {
        FacebookSdk.setAutoLogAppEventsEnabled(enabled)
        FacebookSdk.setAdvertiserIDCollectionEnabled(enabled)
    }
}
