/*
 * Coroutine context element stored under its own companion key, carrying a fixed name.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class NamedCoroutineContext : AbstractCoroutineContextElement(Key) {
  private val name: String = "Room Invalidation Tracker Refresh"

  companion object Key : CoroutineContext.Key<NamedCoroutineContext>

  /**
   * The name is the same constant in every instance, so any two instances compare equal and share
   * one hash.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NamedCoroutineContext) return false
    return name == other.name
  }

  override fun hashCode(): Int = name.hashCode()

  override fun toString(): String = "CoroutineName($name)"
}
