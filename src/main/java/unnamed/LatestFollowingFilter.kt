package unnamed

import com.solvirel.app.reader0.R

/**
 * The filters of the "latest from what you follow" list: [key] is the server's filter key (the
 * module's "filters" aux list and the following filters module name them), [titleRes] the chip's
 * title. Only the downloaded filter exists.
 */
enum class LatestFollowingFilter(val key: String, val titleRes: Int) {
    DOWNLOADED("downloaded", R.string.following_downloaded_filter),
}
