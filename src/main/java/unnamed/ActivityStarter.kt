package unnamed

import android.app.Activity
import android.content.Intent

/**
 * Starts an activity on behalf of the navigation handlers (the chatbot screen is opened through
 * it), from the activity in front so the new one joins its task.
 */
class ActivityStarter {
    fun start(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
    }
}
