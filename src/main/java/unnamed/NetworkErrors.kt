@file:JvmName("NetworkErrors")

package unnamed

import java.net.UnknownHostException

/**
 * Whether this error comes from a failed DNS lookup: an UnknownHostException here or anywhere in its
 * cause chain. In Doze the network is cut off and lookups fail this way, so the audio player's load
 * error policy and error handler give up at once instead of retrying.
 */
fun Throwable.isDnsFailure(): Boolean = generateSequence(this) { it.cause?.takeIf { cause -> cause !== it } }.any { it is UnknownHostException }
