package unnamed

/**
 * The result of a follow case as its readers branch on it: SuccessResult (the item shown and the
 * aux data) or Failure (the item). Only the type is read (PublicationFollowAction's `is` checks);
 * the subclasses carry the values.
 */
abstract class DisplayResult
