package unnamed

/**
 * How a user action ended; [Cancel] carries why it was abandoned.
 */
abstract class ActionResult
