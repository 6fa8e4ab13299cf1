package unnamed

/**
 * The type of ThumbnailView.onLoadListener. The view keeps no listener (the property reads null
 * and ignores what is set), so the type declares no callback.
 */
interface ThumbnailLoadListener
