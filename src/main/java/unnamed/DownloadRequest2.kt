package unnamed

/**
 * What a download worker was started for, read once from its input data ("doc_id",
 * "is_store_for_offline", "is_loading_for_reader"): TrackingHelper puts these three values into
 * every download tracking event it builds.
 */
data class DownloadRequest2(
    @JvmField val docId: Int,
    @JvmField val storeForOffline: Boolean,
    @JvmField val loadingForReader: Boolean,
)
