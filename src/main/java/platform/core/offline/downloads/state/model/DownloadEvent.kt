package platform.core.offline.downloads.state.model

import unnamed.DownloadState2

/**
 * A document's download reached a new state, as the event bus carries it to the download icons
 * (DownloadIcon.onEventMainThread): the document's download id and its state.
 */
class DownloadEvent(val downloadId: Int, val state: DownloadState2)
