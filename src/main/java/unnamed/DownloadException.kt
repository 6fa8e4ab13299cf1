package unnamed

import java.io.IOException

/**
 * A download failed with a download error code (downloadAndUnzip: 10004 timed out, 10006 storage,
 * 10007 other I/O or security failure). An IOException, so it passes through the I/O paths
 * unchanged; downloadAndUnzip rethrows it before mapping other IOExceptions to a code.
 */
class DownloadException(@JvmField val code: Int, message: String?) : IOException(message)
