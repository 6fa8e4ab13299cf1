package unnamed

import android.os.SystemClock

/**
 * Library twin, moved word for word out of the union class MultiFacade
 * (Coil coil.decode/ LimitedFileDescriptorHardwareBitmapService; file descriptor limit 800, checked every 30 decodes or 30 s). It stays out of the build.
 */
class LimitedFileDescriptorHardwareBitmapService(@JvmField val kind: Int) :
    ViewFilter2 {
    override fun isFileCountBelowLimit(): Boolean {
        synchronized(DirectoryFileCheck.lock) {
            // Post-increment: after a refresh the counter restarts at 0, so the directory is
            // listed again on every 31st call, or once 30 seconds of uptime have passed. Calls in
            // between return the cached answer.
            val shouldUpdate = DirectoryFileCheck.callCount++ >= 30 ||
                    SystemClock.uptimeMillis() > DirectoryFileCheck.lastCheck + 30_000L
            if (shouldUpdate) {
                DirectoryFileCheck.callCount = 0
                DirectoryFileCheck.lastCheck = SystemClock.uptimeMillis()
                DirectoryFileCheck.isUnderLimit =
                    (DirectoryFileCheck.directory.list() ?: arrayOf<String>()).size < 800
            }
            return DirectoryFileCheck.isUnderLimit
        }
    }

    override fun accepts(size: SizedCache2): Boolean {
        // A side that is not a PixelSize2 counts as unbounded and passes. Both sides must be
        // strictly above 100, so exactly 100 is rejected.
        val leftPixels = (size.left as? PixelSize2)?.pixels ?: Int.MAX_VALUE

        if (leftPixels > 100) {
            val rightPixels = (size.right as? PixelSize2)?.pixels ?: Int.MAX_VALUE

            if (rightPixels > 100) {
                return true
            }
        }
        return false
    }
}
