package unnamed

internal class NavigateToContentPreview {

    /**
     * Must be assigned before invoke, or access throws UninitializedPropertyAccessException.
     */
    lateinit var caseToNavigateToContentPreview: ContentPreviewNavigation

    suspend operator fun invoke(
        rank: Int,
        toc: NamedItem,
        cardLayout: CardLayoutType,
        isPreview: Boolean,
        analyticsId: String,
        contentPreviewId: String
    ) {
        // Arguments are bundled into one request in DocShareInput's order (docId, source,
        // moduleType, canSubmitFeedback, pageViewId, analyticsId); isPreview is passed on as
        // canSubmitFeedback.
        SuspendCaller.callSuspend(
            caseToNavigateToContentPreview,
            DocShareInput(
                rank,
                toc,
                cardLayout,
                isPreview,
                analyticsId,
                contentPreviewId,
            )
        )
    }
}
