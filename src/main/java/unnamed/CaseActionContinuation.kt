/*
 * Packs one of three owner actions, picked by caseIndex, into a suspend function taking TaskScope.
 */
package unnamed

// caseIndex selects the action: 0 restriction dialog, 1 book page, otherwise toggle saved library
class CaseActionContinuation(private val owner: ListItemViewModel, private val caseIndex: Int) : suspend (TaskScope) -> Unit {
  override suspend fun invoke(scope: TaskScope) {
    when (caseIndex) {
      0 -> SuspendCaller.callSuspend(owner.caseToNavigateDocumentRestrictionInformationDialog, RestrictionsContext.DOCUMENT_LIST)
      // The item is read when invoked, not when constructed, and any item that is not a
      // DocumentListItemEntity throws ClassCastException here and in the else case.
      1 -> owner.caseToNavigateToBookPage.fetchBookPage((owner.currentItem() as DocumentListItemEntity).document.id, false, false, owner.currentSource(), null)
      else -> SuspendCaller.callSuspend(owner.caseToToggleDocSavedLibrary, ByDocId((owner.currentItem() as DocumentListItemEntity).document.id, owner.libraryState.currentState(), false))
    }
  }
}
