package unnamed

import com.solvirel.domain.entities.NavigationDestinations

/**
 * CaseToNavigateNotes: opens the reader's notes and bookmarks list (NavigationDestinations
 * .NotesBookmarks) for a [NoteIdsRequest], when a note icon in the book stands for several notes
 * (ReaderInteractionHandler). The destination carries no ids, so the list opens on all of the
 * document's notes. Answers whether the navigation happened.
 */
class CaseToNavigateNotes(
    private val navigator: Navigator,
    logger: Logger,
) : BaseUseCase(logger) {

    override val fallbackResult: Any? = false

    override val useCaseName: String = "CaseToNavigateNotes"

    override suspend fun handleRequest(request: Any?): Any? {
        val noteIds = (request as NoteIdsRequest).noteIds
        logger.logInfo(useCaseName, "Open the notes list for notes $noteIds")
        return navigator.navigate(NavigationDestinations.NotesBookmarks)
    }
}
