package activityresult

import android.app.Activity
import android.content.Intent

/**
 * An activity that hands the activity results it receives to a callback that the screen it hosts
 * sets.
 */
interface ResultHost {

    fun setResultCallback(callback: ResultCallback?)

    /** Receives the host's activity results. */
    fun interface ResultCallback {
        fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
    }
}
