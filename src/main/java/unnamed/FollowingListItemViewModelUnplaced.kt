package unnamed

/*
 * Kept out of the build: two component reads of FollowingListItemViewModel
 * (unnamed/FollowingListItemViewModel.kt), moved word for word. Nothing reads what they return,
 * and AppComponent holds neither useCase() nor configuration() (no file says what they stand for).
 */
internal class FollowingListItemViewModelUnplaced {
    private val useCase = AppContainer.component.useCase()

    init {
        AppContainer.component.configuration()
    }
}
