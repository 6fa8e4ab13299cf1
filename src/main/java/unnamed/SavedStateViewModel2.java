/*
 * ViewModel that keeps the saved-state Bundle and an event LiveData. At construction it also takes
 * several collaborators from the application-wide component.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.app.Application;
import android.os.Bundle;

public final class SavedStateViewModel2 extends ViewModel {
    public final MutableLiveData events;
    public final Bundle savedState;
    public final Application application;
    public final AudioPlayerSink repository;
    public final CaseToAddDocSavedLibraryImpl helper;
    public final ContinuationOwner2 store;
    public final UseCaseHandler config;

    public SavedStateViewModel2(final Bundle savedState) {
        super();
        this.savedState = savedState;
        this.events = new MutableLiveData();
        final AppComponent appComponent;
        // AppContainer.component is read statically, so it must be set before this ViewModel is
        // created.
        appComponent = AppContainer.component;
        this.application = appComponent.application;
        // The audio player sink is built for each ViewModel from three providers plus
        // createPlayerHelper().
        this.repository = new AudioPlayerSink((PlayerDataSource) appComponent.playerDataSourceProvider.get(), (PlayerPreferences) appComponent.playerPreferencesProvider.get(), (PlayerDispatcher) appComponent.playerDispatcherProvider.get(), appComponent.createPlayerHelper());
        this.helper = appComponent.documentActionCase();
        this.store = appComponent.continuationOwner();
        this.config = appComponent.useCaseHandler();
    }
}
