package unnamed

import android.text.format.Formatter
import com.solvirel.app.SolvirelApp

/**
 * The EPUB reader's dictionary look-up of the word the reader asks to define
 * (ReaderInteractionHandler, on ShowOrDownloadDictionary): runs CaseToViewDictionary (CaseRunner 3,
 * the view model's `resourceHelper`) with [word] and hands the answer to the dictionary panel
 * (toastLive): a definition (WordDefinition) or the offer to download the dictionary
 * (DictionaryDownloadState). The answers that are no panel state (WordNotFound,
 * DictionaryUnavailable) leave the panel empty (DictionaryEvent(false)).
 */
class DictionaryLoadCoroutine(
    private val viewModel: EpubReaderFragmentViewModel,
    private val word: String,
) {
    suspend fun callSuspend(@Suppress("UNUSED_PARAMETER") input: Unit) {
        val result = UseCaseRunner.execute(viewModel.resourceHelper, DictionaryRequest(word))
        // The offer to download is the snackbar's state: its progress while it downloads, else the offer with its size.
        if (result is DictionaryDownloadState) {
            viewModel.downloadSize = result.fileSizeBytes?.let { Formatter.formatShortFileSize(SolvirelApp.instance, it) }
            val status = if (result.isDictionaryDownloadStarted) DownloadState3.IN_PROGRESS else DownloadState3.NONE
            EpubReaderFragmentViewModel.onDictionaryDownloadProgress(viewModel, status, result.dictionaryDownloadPercent)
            return
        }
        viewModel.toastLive.value = result as? DictionaryState ?: DictionaryEvent(false)
    }
}
