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
 * Builds view models by trying the registry's direct factories first and its plain providers
 * second. Each lookup tries an exact class key before the first key assignable to the requested
 * class.
 */
public final class ModelFactory implements ViewModelProvider.Factory {
    public final Bundle defaultArgs;
    public final ModelRegistry providers;

    public ModelFactory(Bundle bundle, ModelRegistry modelRegistry) {
        this.defaultArgs = bundle;
        this.providers = modelRegistry;
    }

    /**
     * Returns null, after reporting, when neither the factories nor the providers can produce the
     * class.
     */
    @Override
    public final ViewModel create(Class clazz, CreationExtras copiedMap) {
        ViewModel baseViewModel;
        // Default args go into copiedMap2, not into the copiedMap object passed in.
        MutableCreationExtras copiedMap2 = new MutableCreationExtras(copiedMap);
        Bundle bundle = this.defaultArgs;
        // A null defaultArgs adds no ARGS_KEY entry here.
        if (bundle != null) {
            copiedMap2.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, bundle);
        }
        // The scope must be built after ARGS_KEY is added, or the model would not see the default
        // args.
        SavedStateHandle modelScope = SavedStateHandleSupport.createSavedStateHandle(copiedMap2);
        ModelRegistry modelRegistry = this.providers;
        Map factories = modelRegistry.map;
        // An exact class match wins over any subclass registered under another key.
        ModelEntry modelEntry = (ModelEntry) factories.get(clazz);
        build:
        {
            if (modelEntry == null) {
                // fall back to the first registered subclass of the requested class
                Iterator it = factories.entrySet().iterator();
                // When several registered keys are subclasses of clazz, the map's iteration order
                // decides which one is used. Only the first match is taken.
                while (true) {
                    if (!it.hasNext()) {
                        modelEntry = null;
                        break;
                    }
                    Map.Entry mapEntry = (Map.Entry) it.next();
                    if (clazz.isAssignableFrom((Class) mapEntry.getKey())) {
                        modelEntry = (ModelEntry) mapEntry.getValue();
                        break;
                    }
                }
                if (modelEntry == null) {
                    // A null model here is not an error yet; it sends the request on to the
                    // provider lookup below.
                    baseViewModel = null;
                    break build;
                }
            }
            // Every dependency for the chosen model is taken from this entry's component.
            AppComponent component = modelEntry.holder.component;
            // kind selects the model type. Any kind other than 0, 1, 3 to 6 and 8 to 11 falls to the
            // default and builds a CancelPaymentViewModel. Kind 2 (FeedShareViewModel, in no file and
            // registered by no file) stands in ModelFactoryUnbuiltCases (decision 36).
            switch (modelEntry.kind) {
                case 0: {
                    Repository sourceGateway = (Repository) component.repositoryProvider.get();
                    CaseContext sourceContext = component.caseContext();
                    Logger sourceLogger = (Logger) component.logger.get();
                    SourceHandler sourceHandler = new SourceHandler(sourceGateway, sourceLogger, sourceContext);
                    baseViewModel = new QuickViewViewModel(modelScope, sourceHandler, new CancelSubscriptionFlow((Navigator) component.navigator.get(), component.caseContext(), component.configSource(), (Logger) component.logger.get()), component.planListBinding(), component.playerStateStore(), component.documentCase(), component.caseHandler(), component.accountUpsellCase(), component.previewSourceHandler(), component.loadNotesCase(), component.openNotesCase(), component.historySourceHandler(), component.logEventCase(), component.annotationSourceHandler(), component.quickViewNavigatorRepository(), new NavigatorLogCase((Navigator) component.navigator.get(), (Logger) component.logger.get()), component.cancelSubscriptionFlow(), component.syncNotesCase(), component.suspendSource(), component.notesNavigationCase(), component.eventFlow(), (Logger) component.logger.get(), ResourceUtils.resourcesFor(component.appContext), new TypedDelegate(15), component.quickViewCoroutineCase());
                    break;
                }
                case 1:
                    baseViewModel = new AudioPlayerViewModel(modelScope, ResourceUtils.resourcesFor(component.appContext), component.audioDocumentCase(), component.audioCoroutineCase(), new NotesNavigationCase((Repository) component.repositoryProvider.get(), (ContentStore) component.contentStore.get(), (Navigator) component.navigator.get(), component.caseContext(), (Logger) component.logger.get(), 10), new NotesNavigationCase((Repository) component.repositoryProvider.get(), (Navigator) component.navigator.get(), (ContentStore) component.contentStore.get(), component.caseContext(), (Logger) component.logger.get(), 16), new NotesNavigationCase((Repository) component.repositoryProvider.get(), (Navigator) component.navigator.get(), (ContentStore) component.contentStore.get(), component.caseContext(), (Logger) component.logger.get(), 5), component.bookmarkNotesCase(), new NotesNavigationCase((Repository) component.repositoryProvider.get(), (ContentStore) component.contentStore.get(), (Navigator) component.navigator.get(), component.caseContext(), (Logger) component.logger.get(), 9), component.shareNotesCase(), new NavigatorRepository((ContentStore) component.contentStore.get(), (Logger) component.logger.get(), 29), new SourceHandler((ContentStore) component.contentStore.get(), (Repository) component.repositoryProvider.get(), component.caseContext(), (Logger) component.logger.get(), 13), new UrlResolver((Repository) component.repositoryProvider.get(), (ContentStore) component.contentStore.get(), (Logger) component.logger.get(), 5), new CoroutineCase((Repository) component.repositoryProvider.get(), (ContentStore) component.contentStore.get(), (Logger) component.logger.get(), 1), component.navigatorRepository(), component.sessionCoroutineCase(), component.exportNotesCase(), component.audioCancelSubscriptionFlow(), component.playbackRepository(), component.deleteNotesCase(), component.editNotesCase(), new PlaybackSource((Repository) component.repositoryProvider.get(), (Logger) component.logger.get(), 4), component.searchNotesCase(), new NavigatorRepository(component.caseContext(), (Logger) component.logger.get(), 12), component.audioSourceHandler(), component.settingsStore(), (PlaybackSession) component.playbackSession.get());
                    break;
                case 3:
                    baseViewModel = new PlayerSettingsViewModel(modelScope, ResourceUtils.resourcesFor(component.appContext), component.notesNavigationCase(), component.navigatorRepository(), component.highlightNotesCase(), new UrlResolver((Repository) component.repositoryProvider.get(), (ContentStore) component.contentStore.get(), (Logger) component.logger.get(), 22), component.caseRunner(), new ViewCaseHandler((Repository) component.repositoryProvider.get(), (Logger) component.logger.get(), 10), new ViewCaseHandler((Repository) component.repositoryProvider.get(), (Logger) component.logger.get(), 13), component.viewCaseHandler(), new AudioSettingCase((Repository) component.repositoryProvider.get(), (ContentStore) component.contentStore.get(), component.caseContext(), (Logger) component.logger.get(), 3), new AudioSettingCase((Repository) component.repositoryProvider.get(), (ContentStore) component.contentStore.get(), component.caseContext(), (Logger) component.logger.get(), 4), component.audioSettingCase(), new ViewCaseHandler((Repository) component.repositoryProvider.get(), (Logger) component.logger.get(), 3), new PlaybackSource((Repository) component.repositoryProvider.get(), (Logger) component.logger.get(), 1), new CancelSubscriptionFlow((ContentStore) component.contentStore.get(), (Repository) component.repositoryProvider.get(), component.caseContext(), (Logger) component.logger.get(), 16));
                    break;
                case 4:
                    baseViewModel = new WebViewOnboardingViewModel(modelScope, new NavigatorRepository((Logger) component.logger.get(), (Repository) component.repositoryProvider.get(), 14));
                    break;
                case 5:
                    baseViewModel = new PlacementViewModel(modelScope, new ViewCaseHandler((Repository) component.repositoryProvider.get(), (Logger) component.logger.get(), 0), new PlaybackSource((Repository) component.repositoryProvider.get(), (Logger) component.logger.get(), 6), new CancelSubscriptionFlow((Repository) component.repositoryProvider.get(), component.documentCase(), component.caseHandler(), (Logger) component.logger.get()), component.placementCancelSubscriptionFlow(), component.urlResolver(), ResourceUtils.resourcesFor(component.appContext));
                    break;
                case 6:
                    // AccountFlowActivity's model (through ViewModelLazyProvider): it reads neither
                    // the activity's extras nor the component.
                    baseViewModel = new AccountFlowViewModel();
                    break;
                case 8:
                    // DiscoverFragment's load-tracking model (SwitchingProvider 206's kind 8).
                    baseViewModel = new DiscoverLoadTrackingViewModel(component.analyticsTracker());
                    break;
                case 9:
                    // MainMenuActivity's model (SwitchingProvider 206's kind 9). Its two
                    // StopAlternateSampleCases, NotesNavigationCase and DependencyContainer are read by
                    // no file and their kinds are in no file; the autoplay case (playerState, run by
                    // PlaybackIntentCoroutine mode 0) is in no file either: all five stay unset until
                    // they are found (report p7, lead).
                    baseViewModel = new ConfigHolder4(null, null, null, null, (Logger) component.logger.get(), null);
                    break;
                case 10:
                    // The mini player's model (SwitchingProvider 206's kind 10) reads the component itself.
                    baseViewModel = new MiniPlayerViewModel();
                    break;
                case 11:
                    baseViewModel = new AudioAutoplaySettingsViewModel();
                    break;
                default:
                    baseViewModel = new CancelPaymentViewModel(modelScope, new NavigationCase((Repository) component.repositoryProvider.get(), (Navigator) component.navigator.get(), component.caseContext(), (Logger) component.logger.get(), 0), component.navigatorRepository(), (Logger) component.logger.get());
                    break;
            }
        }
        if (baseViewModel == null) {
            // Fallback lookup that follows the same rule: exact key first, then the first
            // assignable key.
            Map providerMap = modelRegistry.providers;
            Provider modelProvider = (Provider) providerMap.get(clazz);
            ViewModel providedModel;
            provide:
            {
                if (modelProvider == null) {
                    Iterator it = providerMap.entrySet().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            modelProvider = null;
                            break;
                        }
                        Map.Entry mapEntry = (Map.Entry) it.next();
                        if (clazz.isAssignableFrom((Class) mapEntry.getKey())) {
                            modelProvider = (Provider) mapEntry.getValue();
                            break;
                        }
                    }
                    if (modelProvider == null) {
                        providedModel = null;
                        break provide;
                    }
                }
                Object obj2 = modelProvider.get();
                // A provider that yields something other than a ViewModel counts as not found.
                providedModel = obj2 instanceof ViewModel ? (ViewModel) obj2 : null;
            }
            if (providedModel != null) {
                return providedModel;
            }
            // If report returns, the caller receives null and must handle it.
            ErrorReporter.report(clazz, "Unknown model class ");
            return null;
        }
        return baseViewModel;
    }
}
