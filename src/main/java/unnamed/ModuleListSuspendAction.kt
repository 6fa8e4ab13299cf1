package unnamed

/**
 * kind 0 runs the follow-state action and 1 bulk-unfollows. Any other value navigates home.
 * Kind 0 loads a module-list screen's page (a subclass starts it from onScreenCreated).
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
            // Kind 1 (bulk unfollow) and the else branch (navigate home) read members BaseScreen
            // doesn't have and are built by no file in the build: in ModuleListSuspendActionUnbuiltCases.
            else -> ErrorReporter.unreachable()
        }
    }
}
