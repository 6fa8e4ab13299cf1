package launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens a URI in the app that handles it (a browser for a web page).
 */
object UriLauncher {

    /** The result comes back to the activity's onActivityResult under [requestCode]. */
    @JvmStatic
    fun openForResult(activity: Activity, uri: Uri, requestCode: Int) {
        activity.startActivityForResult(Intent(Intent.ACTION_VIEW, uri), requestCode)
    }
}
