package unnamed

/**
 * Kept out of the build: a field moved word for word out of unnamed/DocumentRestrictionsPresenter.kt
 * with its one assignment (from the presenter's init block). The presenter holds the
 * add-to-collection case but never reads it, and AppComponent.addToCollectionCase() is in no file
 * (the merged DeeplinkNavigationCoroutine's add-to-collection role). It goes back with that case.
 */
class DocumentRestrictionsPresenterUnplaced {
    private val collectionUseCase: DeeplinkNavigationCoroutine

    init {
        collectionUseCase = AppContainer.component.addToCollectionCase()
    }
}
