package unnamed

/**
 * Load state of the QA server name setting; [ServerNameSuccess] carries the loaded name.
 */
abstract class ServerNameState
