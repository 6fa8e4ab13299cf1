package unnamed

import android.content.Context
import androidx.media3.common.util.Util

/**
 * Small helpers the app hands to its HTTP and media layers. An instance only carries the [mode]
 * its caller created it with (the native request signer takes one as its reporter).
 */
class Assertions2(@JvmField val mode: Int) {
    companion object {
        /**
         * The User-Agent the app sends: the app's label and version, the Android release and the
         * media library, in the form media3 builds it ("Label/1.2.3 (Linux;Android 14) AndroidXMedia3/...").
         */
        @JvmStatic
        fun getUserAgent(context: Context): String {
            val label = context.applicationInfo.loadLabel(context.packageManager).toString()
            return Util.getUserAgent(context, label)
        }
    }
}
