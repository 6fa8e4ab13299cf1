/*
 * Builds a DocShareInput from the current search result module's document id, position, session
 * and analytics ids, together with the view model's info and page-view UUID. Runs the
 * navigate-to-content-preview case with it.
 */
package unnamed

/**
 * Opens the content preview for the document of the current search result module.
 */
suspend fun SearchResultDocumentActionsViewModel.navigateToContentPreview() {
    caseToNavigateToContentPreview.run(
        DocShareInput(
            searchResultDocumentModuleEntity.document.id,
            UserInteractionInput(
                searchResultDocumentModuleEntity.modulePosition,
                searchResultDocumentModuleEntity.searchSessionId,
                searchResultDocumentModuleEntity.analyticsId,
                searchResultDocumentModuleEntity.moduleAnalyticsId,
            ),
            info,
            false,
            sortInput.pageViewUUID.toString(),
            searchResultDocumentModuleEntity.analyticsId,
        )
    )
}
