package unnamed

/**
 * Toggles whether the document of the current search result module is saved in the library.
 */
suspend fun SearchResultDocumentActionsViewModel.toggleDocSavedLibrary() {
    // Only the document id and the feed module type from sortInput vary; the third argument is
    // always false.
    caseToToggleDocSavedLibrary.execute(
        ByDocId(
            searchResultDocumentModuleEntity.document.id,
            sortInput.getFeedModuleType(),
            false,
        )
    )
}
