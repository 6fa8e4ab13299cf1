@file:JvmName("DocumentKinds")

package unnamed

import com.solvirel.api.models.Document

/**
 * Whether the document is listened to rather than read: an audiobook or a podcast (show or
 * episode). The carousels give these their square-cover layouts.
 */
fun isPodcastOrAudiobook(document: Document): Boolean =
    document.isAudioBook || document.isPodcastEpisode || document.isPodcastSeries
