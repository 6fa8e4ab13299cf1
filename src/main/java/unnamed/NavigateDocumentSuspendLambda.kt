package unnamed

import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the annotation at [position] with the use case that matches the annotation type [own].
 */
internal fun deleteAnnotationBlock(
    own: AnnotationType,
    implementation: NavigationUseCasesImpl,
    position: Int
): suspend CoroutineScope.() -> Unit = {
    when (own.ordinal) {
        // Ordinal 1 deletes a bookmark and ordinals 2 and 3 share the note/highlight use case. Any
        // other ordinal does nothing, so this depends on the enum's declaration order.
        1 -> implementation.caseToDeleteBookmark.execute(DeleteBookmarkRequest(position))
        2, 3 -> implementation.caseToDeleteNoteHighlight.execute(DeleteNoteRequest(position, false, false))
    }
}

/**
 * Moves the document to [position]; afterwards it either goes back in history or opens the note editor,
 * depending on the annotation type [own].
 */
internal fun navigateToAnnotationBlock(
    own: AnnotationType,
    implementation: NavigationUseCasesImpl,
    position: Int
): suspend CoroutineScope.() -> Unit = {
    when (own.ordinal) {
        // The position is always set before navigating. await suspends until going back in history
        // completes.
        1, 2 -> {
            implementation.navigatePositionCaseCurrentDocPosition.execute(CurrentDocPosition(position))
            implementation.caseToNavigateSimpleDestination.execute(ReturnBackInHistory).await()
        }
        // Ordinal 3 opens the note editor at the same position instead of going back.
        3 -> {
            implementation.navigatePositionCaseCurrentDocPosition.execute(CurrentDocPosition(position))
            implementation.caseToNavigateNoteEditor.execute(NoteEditor(position))
        }
    }
}
