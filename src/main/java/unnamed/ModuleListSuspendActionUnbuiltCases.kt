package unnamed

/**
 * Unbuilt cases, kept out of every build like a twin: ModuleListSuspendAction's kind 1 (bulk
 * unfollow) and its else branch (navigate home to the saved following tab), moved word for word.
 * They read caseToBulkUnfollow, followedState and caseToNavigateToHome, which BaseScreen (the
 * first commit's ModuleListViewModel) doesn't have; their one builder, OnClickDispatcher case 4
 * (kind 2), is in OnClickDispatcherUnbuiltCases.
 */
internal class ModuleListSuspendActionUnbuiltCases(
    private val viewModel: BaseScreen,
    private val kind: Int
) {
    suspend fun run() {
        when (kind) {
            1 -> {
                // Unfollows exactly the followed items current at this moment.
                val bulkUnfollowCase = viewModel.caseToBulkUnfollow
                val request =
                    BulkUnfollowRequest(
                        viewModel.followedState.items.currentValue(),
                        true
                    )
                val result =
                    SuspendCaller.callSuspend(bulkUnfollowCase, request)
                // Only Success applies updates. Failure is just logged and Other does nothing.
                when (result) {
                    is BulkUnfollowResult.Success -> {
                        val state = result.updates
                        FlowViewUtils.collectUpdates(
                            state,
                            StateUpdateContinuation(viewModel, null, 8)
                        )
                    }

                    BulkUnfollowResult.Failure -> {
                        viewModel.logger
                            .logError(
                                null,
                                "ModuleListViewModel",
                                "Failed to bulk unfollow"
                            )
                    }

                    is BulkUnfollowResult.Other -> Unit
                }
            }
            else -> {
                val navigateHome = viewModel.caseToNavigateToHome
                val request =
                    NavigateHomeRequest(
                        SearchScope.PODCASTS,
                        NavigationTarget3.SAVED_FOLLOWING_TAB
                    )
                // The navigation result is ignored.
                SuspendCaller.callSuspend(navigateHome, request)
            }
        }
    }
}
