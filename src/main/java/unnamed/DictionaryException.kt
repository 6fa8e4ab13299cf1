package unnamed

/**
 * The offline dictionary could not be downloaded (AccountRepository.startDownload). [details] says
 * why when it is known: the case that asked for the download logs it unless it was already
 * reported, and sends the user to the storage page when the device is out of storage.
 */
class DictionaryException(
    message: String?,
    val details: DictionaryFailure?,
    cause: Throwable? = null,
) : Exception(message, cause)

/** Why a dictionary download failed: [isOutOfStorage] the device lacks the space for it; [isReported] it was logged already. */
data class DictionaryFailure(
    val isReported: Boolean,
    val isOutOfStorage: Boolean,
)
