/*
 * Wraps a list of download states as one DownloadStateBase value.
 */
package unnamed

internal data class DownloadStates(
    val downloadStates: List<Any>
) : DownloadStateBase()
