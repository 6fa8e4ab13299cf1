package unnamed

/**
 * kind 0 runs the follow-state action and 1 bulk-unfollows. Any other value navigates home.
 */
internal class ModuleListSuspendAction(
    private val viewModel: BaseScreen,
    private val kind: Int
) {
    suspend fun run() {
        when (kind) {
            0 ->
                (viewModel.followStateLazy.value as FollowState)
                    .execute(
                        ReaderStateCoroutine(viewModel, null, 6)
                    )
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
