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
        // Arguments are bundled into one request. Note that isPreview is passed on as
        // shouldOpenPreview.
        SuspendCaller.callSuspend(
            caseToNavigateToContentPreview,
            ContentPreviewRequest(
                rank = rank,
                toc = toc,
                cardLayout = cardLayout,
                shouldOpenPreview = isPreview,
                analyticsId = analyticsId,
                contentPreviewId = contentPreviewId,
            )
        )
    }
}
