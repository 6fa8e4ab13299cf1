package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The EPUB reader's task on the word its dictionary card shows (EpubReaderFragment builds kind 0,
 * the only kind): opens the full dictionary page on [word] through CaseToNavigateFullDictionary
 * (ContinuationOwner2 variant 22), which keeps the word as the last one looked up and navigates to
 * the dictionary page. [completion] is the compiled form's continuation slot; callers pass null.
 */
class EpubReaderWordTask(
    private val viewModel: EpubReaderFragmentViewModel,
    private val word: String,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.caseToNavigateFullDictionary.run(DictionaryPageRequest(word))
    }
}
