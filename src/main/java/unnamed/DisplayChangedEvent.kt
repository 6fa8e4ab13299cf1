package unnamed

/**
 * Posted on the EventBus when the way documents are displayed changes; the Saved tab rebinds every
 * row, since any of them may look different.
 */
class DisplayChangedEvent
