package unnamed

/**
 * A bare event on the app's event bus, told apart by its [id] (11: a collection of the user's was
 * deleted, Consumer4 kind 14). No file subscribes to it yet.
 */
class SimpleEvent(@JvmField val id: Int)
