package unnamed

/**
 * Accessibility announcement of the download queue chosen by GlobalStatusBarManager: items
 * downloading, the downloaded percentage of the items, or nothing.
 */
sealed class StatusMessage

class DownloadingMessage(val text: String) : StatusMessage()

class DownloadedMessage(val text: String) : StatusMessage()

object EmptyMessage : StatusMessage()
