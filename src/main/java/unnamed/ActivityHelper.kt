package unnamed

import android.app.Activity

/**
 * The update actions an activity hands its setting dialogs, by kind. 18: ConfigurationActivity's, after its server or
 * API version was changed: the screen is created again, so its labels (read in onCreate only) show the new values.
 */
class ActivityHelper(private val kind: Int, private val activity: Activity) : UpdateAction {

    override fun run() {
        when (kind) {
            18 -> activity.recreate()
            else -> throw IllegalArgumentException("ActivityHelper kind $kind")
        }
    }
}
