/*
 * Logs an annotations-viewed event for the incoming list's size, sorts a copy by the search
 * settings' sort, and emits a SuccessState2 downstream.
 */
package unnamed

class SelectionEmitter(
    private val downstream: Emitter,
    private val validator: DocumentActionCase,
    private val settings: SearchQuery,
    private val provider: ValueHolder4,
    private val holder: FlagHolder3
) : Emitter {
    override suspend fun emit(value: Any?) {
        // The value must be a List, or the cast throws ClassCastException.
        val list = value as List<*>
        val scope = NotesScope.CURRENT_DOCUMENT_OR_SELECTED_NOTES
        val size = list.size
        validator.trackAnnotationsViewed(scope, size)
        val sort = settings.sort
        // The sort works on a copy, so the incoming list keeps its order.
        val sorted = list.toMutableList()
        sorted.sortWith(CompositeComparator(0, LambdaDispatcher4(5, sort)))
        val state = SuccessState2(sorted, sort, provider.value as DocumentType, holder.flag)
        downstream.emit(state)
    }
}
