package unnamed

/**
 * Result of a fetch keyed for the loaders (ItemKey for a response body, IntKey for a plain id).
 */
abstract class KeyBase
