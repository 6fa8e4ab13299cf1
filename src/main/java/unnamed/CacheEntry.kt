/*
 * Pairs a cached value with its millisecond timestamp; the public constructor takes the timestamp
 * first.
 */
package unnamed

data class CacheEntry<T> private constructor(
  val data: T,
  val timestampMillis: Long,
) {
  constructor(timestampMillis: Long, data: T) : this(data, timestampMillis)
}
