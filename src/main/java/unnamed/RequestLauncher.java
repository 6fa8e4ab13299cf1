package unnamed;

import androidx.lifecycle.ViewModel;

public final class RequestLauncher extends ViewModel {
    public final ContentPreviewNavigation analytics = AppContainer.component.getContentPreviewNavigation();

    /**
     * Launches the navigation in the scope tied to this view model, so the request does not block
     * the caller.
     */
    public final void launchRequest(int position, NamedItem requestItem, CardLayoutType layoutType, boolean flag, String firstLabel, String secondLabel) {
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new NavigateToContentPreview(this, position, requestItem, layoutType, flag, firstLabel, secondLabel, null), 3);
    }
}
