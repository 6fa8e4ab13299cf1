package unnamed

/**
 * Outcome of loading one page of items: each subclass is one kind of outcome (the loaded items,
 * or a failure with its message and cause).
 */
abstract class FollowingUpdate
