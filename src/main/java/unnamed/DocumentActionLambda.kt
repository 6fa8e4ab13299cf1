package unnamed

/**
 * Opens the content preview for the document of the current search result module.
 */
suspend fun SearchResultDocumentActionsViewModel.navigateToContentPreview() {
    // The module's analyticsId goes in twice, inside UserInteractionInput and again as the last
    // argument; the page view UUID is sent as a string.
    caseToNavigateToContentPreview.execute(
        DocShareInput(
            searchResultDocumentModuleEntity.document.id,
            UserInteractionInput(
                searchResultDocumentModuleEntity.modulePosition,
                searchResultDocumentModuleEntity.searchSessionId,
                searchResultDocumentModuleEntity.analyticsId,
                searchResultDocumentModuleEntity.moduleAnalyticsId,
            ),
            contentSource,
            false,
            sortInput.pageViewUUID.toString(),
            searchResultDocumentModuleEntity.analyticsId,
        )
    )
}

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
