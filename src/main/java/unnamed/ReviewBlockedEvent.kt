package unnamed

/**
 * Posted on the event bus when the reviews screen closes, with the ids of every user blocked
 * there; the book page's reviews module hides their reviews.
 */
class ReviewBlockedEvent(@JvmField val blockedIds: List<Int>)
