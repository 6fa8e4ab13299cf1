/*
 * Holds a mutable name identifying the target of an action event.
 */
package unnamed

data class ActionEventActionTarget(var name: String)
