package unnamed

/**
 * An event of a payment web page load, such as [PageLoadError].
 */
interface PageLoadEvent
