package unnamed

/*
 * The dictionary states of the EPUB reader's snackbar and dictionary card
 * (EpubReaderFragmentViewModel.toastLive, shown by EpubReaderFragment.setupSnackbar), beside
 * WordDefinition and DictionaryEvent.
 */

/** The dictionary is downloading: [percentageValue] percent of a download of [size] (e.g. "12MB"). */
data class DictionaryProgressState(val percentageValue: Float, val size: String) : DictionaryState()

/**
 * The dictionary is not on the device and can be downloaded: the offer, with the download's size
 * when it is known.
 */
data class DictionaryReady(val size: String?) : DictionaryState()

/** The dictionary download failed; [insufficientStorage] when the device ran out of space. */
data class DictionaryDownloadError(val insufficientStorage: Boolean) : DictionaryState()

/** Nothing to show for the selected word. */
object DictionaryEmpty : DictionaryState()
