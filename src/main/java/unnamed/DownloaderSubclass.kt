package unnamed

import android.content.Context
import com.solvirel.api.models.Document

/**
 * A save presenter for a document the save icon shows whatever the session may read (SaveIcon
 * checks for this type beside the document's availability and library state); otherwise the
 * same presenter as [DocumentDownloader].
 */
open class DownloaderSubclass(
    document: Document,
    host: FeedModuleType,
    context: Context,
    forceDownload: Boolean,
    listener: SaveStateView?,
) : DocumentDownloader(document, host, context, forceDownload, listener)
