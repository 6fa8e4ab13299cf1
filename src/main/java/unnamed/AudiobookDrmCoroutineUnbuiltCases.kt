package unnamed

import com.solvirel.domain.entities.NavigationDestinations.BookPage

/**
 * Unbuilt cases, kept out of every build like a twin: kind 1 (opens a book
 * page from the library) of unnamed/AudiobookDrmCoroutine.invoke(), moved here word for word; no
 * file builds it (the files that build AudiobookDrmCoroutine use kinds 0, 2 and 3). Kind 0 (returns
 * a still valid local audiobook DRM record or fetches a new one) is back in its class with its
 * constructor (AudiobookTokenRepoImpl.fetchAudioDrm).
 */
class AudiobookDrmCoroutineUnbuiltCases(
    val state: Any?,
    val bookId: Int,
    val target: Boolean,
    val kind: Int
) {
    suspend fun invoke(scope: vt4): Any? {
        when (kind) {
            1 -> {
                val model = state as CoreViewModel
                CaseRunner.execute(
                    model.caseToNavigateRemoteDestination,
                    RemoteDestinationRequest(BookPage("mylibrary", bookId, -1, target, false), LibraryTab.SAVED_TITLES_TAB)
                )
                return Unit
            }
            else -> ErrorReporter.unreachable()
        }
        return Unit
    }
}
