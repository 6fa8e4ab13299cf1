package unnamed

/**
 * Posted on the event bus once a user has been blocked (the block-user confirmation dialog);
 * the reviews screen drops that user's review.
 */
class UserIdEvent(@JvmField val userId: Int)
