/*
 * Pairs a countdown latch with an optional, mutable string preference writer subscriber.
 */
package unnamed

import java.util.concurrent.CountDownLatch

internal class Dependency(
  val latch: CountDownLatch,
) {
  var subscriber: StringPreferenceWriter? = null

  /**
   * Equality and the hash include the mutable subscriber, so both change when it is reassigned.
   */
  override fun equals(other: Any?) = this === other || other is Dependency && latch == other.latch && subscriber == other.subscriber

  override fun hashCode() = 31 * latch.hashCode() + (subscriber?.hashCode() ?: 0)

  override fun toString() = "Dependency(latch=$latch, subscriber=$subscriber)"
}
