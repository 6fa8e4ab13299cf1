package unnamed

/**
 * Posted on the event bus when the user's subscription state changes, so screens showing a promo
 * banner redraw it.
 */
object PromoBannerRefreshEvent
