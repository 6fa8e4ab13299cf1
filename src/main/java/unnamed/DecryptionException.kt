package unnamed

/**
 * Decrypting a stored value failed; code tells the kind of failure to whoever catches it, cause
 * is what the cipher or the decoding threw.
 */
class DecryptionException(message: String, val code: Int, cause: Throwable?) : Exception(message, cause)
