/*
 * A suspend lambda that runs one or more of the formatter's use cases, chosen by variant and by
 * the annotation's type, with requests built from pageId. Variant 0 either requests the page or
 * deletes the note. Any other variant first runs the item use case, then either navigates back in
 * history or requests a follow-up.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.CoroutineScope

internal class ReaderNavigationCoroutine(
    private val action: AnnotationModel,
    private val formatter: AnnotationFormatter,
    private val pageId: Int,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                when (action) {
                    is PageAnnotation -> {
                        execute(formatter.pageUseCase, PageRequest(pageId))
                    }

                    is NoteAnnotation, is StandaloneNoteAnnotation -> {
                        execute(formatter.deleteNoteUseCase, DeleteNoteRequest(pageId, false, false))
                    }
                }
            }

            else -> {
                when (action) {
                    is PageAnnotation, is NoteAnnotation -> {
                        execute(formatter.itemUseCase, ItemRequest(pageId))
                        // The navigation use case's result must be a PendingNavigation or the cast
                        // throws; it is finished only after the item request has run.
                        val navigation = execute(
                            formatter.navigationUseCase,
                            NavigationDestinations.ReturnBackInHistory
                        ) as PendingNavigation
                        navigation.finish()
                    }

                    is StandaloneNoteAnnotation -> {
                        execute(formatter.itemUseCase, ItemRequest(pageId))
                        execute(formatter.followUpUseCase, FollowUpRequest(pageId))
                    }
                }
            }
        }
    }
}
