package unnamed;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Provider;

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of
 * unnamed/ModelFactory.create that no file builds, moved here word for word: kind 2, the
 * FeedShareViewModel, which no file holds and SwitchingProvider 206's registry no longer lists.
 * A case comes back when the job it holds is worked on and its model found.
 */
public final class ModelFactoryUnbuiltCases {
    public static ViewModel create(ModelEntry modelEntry, SavedStateHandle modelScope) {
        ViewModel baseViewModel;
        AppComponent component = modelEntry.holder.component;
        switch (modelEntry.kind) {
                case 2:
                    baseViewModel = new FeedShareViewModel(component.navigatorRepository(), new NotesNavigationCase((Repository) component.repositoryProvider.get(), component.feedCoroutineCase(), new NavigatorRepository((Repository) component.repositoryProvider.get(), (Logger) component.logger.get(), 3), (Logger) component.logger.get()), new NavigatorRepository((Repository) component.repositoryProvider.get(), (Logger) component.logger.get(), 27), new CoroutineCase(component.caseContext(), (ContentStore) component.contentStore.get(), (Logger) component.logger.get(), 15), new SourceHandler(component.feedCoroutineCase(), (Repository) component.repositoryProvider.get(), (Navigator) component.navigator.get(), (Logger) component.logger.get()), new CoroutineCase(component.caseContext(), (ContentStore) component.contentStore.get(), (Logger) component.logger.get(), 16), new CoroutineCase(component.caseContext(), (ContentStore) component.contentStore.get(), (Logger) component.logger.get(), 14), (Logger) component.logger.get(), modelScope);
                    break;
                default:
                    baseViewModel = null;
                    break;
        }
        return baseViewModel;
    }
}
