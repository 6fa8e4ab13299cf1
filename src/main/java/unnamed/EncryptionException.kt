package unnamed

/** Encrypting a value for the encrypted data store failed; cause is what the cipher threw. */
class EncryptionException(message: String, cause: Throwable?) : Exception(message, cause)
