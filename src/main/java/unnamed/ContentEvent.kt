package unnamed

/**
 * An event about the content shown on a page (such as a change of its content type), passed from
 * the view to its view model.
 */
interface ContentEvent
