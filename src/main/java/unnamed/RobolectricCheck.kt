/*
 * Holds a RobolectricEnvironment only under a Robolectric fingerprint, otherwise null.
 */
package unnamed

import android.os.Build

abstract class RobolectricCheck {
    companion object {
        val robolectricInstance = if (Build.FINGERPRINT?.lowercase() == "robolectric") {
            RobolectricEnvironment()
        } else null
    }
}
