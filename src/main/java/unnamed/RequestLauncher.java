/*
 * View model that starts a content-preview navigation in its own coroutine scope, passing along
 * the item, its position, layout type, flag and two labels.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class RequestLauncher extends ViewModel {
    public final ContentPreviewNavigation analytics = AppContainer.component.getContentPreviewNavigation();

    public final void launchRequest(int position, NamedItem requestItem, CardLayoutType layoutType, boolean flag, String firstLabel, String secondLabel) {
        // The navigation runs this view model's content-preview case with the request's arguments.
        NavigateToContentPreview navigation = new NavigateToContentPreview();
        navigation.caseToNavigateToContentPreview = this.analytics;
        // Running in the view model scope ties the navigation to this view model, which cancels it
        // when the view model is cleared.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, (scope, continuation) -> navigation.invoke(position, requestItem, layoutType, flag, firstLabel, secondLabel, continuation), 3);
    }
}
