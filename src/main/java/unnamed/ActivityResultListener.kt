package unnamed

import android.content.Intent

/**
 * Receives an activity's onActivityResult, for screens that hand a pending result on to whoever
 * started the request.
 */
interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
