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
    public final ViewModel create(Class clazz, CreationExtras extras) {
        ViewModel baseViewModel;
        // Default args go into extrasWithArgs, not into the extras object passed in.
        MutableCreationExtras extrasWithArgs = new MutableCreationExtras(extras);
        Bundle bundle = this.defaultArgs;
        // A null defaultArgs adds no ARGS_KEY entry here.
        if (bundle != null) {
            extrasWithArgs.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, bundle);
        }
        // The scope must be built after ARGS_KEY is added, or the model would not see the default
        // args.
        SavedStateHandle modelScope = SavedStateHandleSupport.createSavedStateHandle(extrasWithArgs);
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
            // kind selects the model type. Any kind other than 0, 1, 3 to 6 and 8 to 15 falls to the
            // default and builds a CancelPaymentViewModel. Kind 2 (FeedShareViewModel, in no file and
            // registered by no file) stands in ModelFactoryUnbuiltCases.
            switch (modelEntry.kind) {
                case 0: {
                    // The quick view drawer's model (QuickViewViewModel). The first commit's call, for
                    // a model of 26 arguments whose cases are in no file:
                    // Repository sourceGateway = (Repository) component.repositoryProvider.get();
                    // CaseContext sourceContext = component.caseContext();
                    // Logger sourceLogger = (Logger) component.logger.get();
                    // SourceHandler sourceHandler = new SourceHandler(sourceGateway, sourceLogger, sourceContext);
                    // baseViewModel = new QuickViewViewModel(modelScope, sourceHandler, new CancelSubscriptionFlow((Navigator) component.navigator.get(), component.caseContext(), component.configSource(), (Logger) component.logger.get()), component.planListBinding(), component.playerStateStore(), component.documentCase(), component.caseHandler(), component.accountUpsellCase(), component.previewSourceHandler(), component.loadNotesCase(), component.openNotesCase(), component.historySourceHandler(), component.logEventCase(), component.annotationSourceHandler(), component.quickViewNavigatorRepository(), new NavigatorLogCase((Navigator) component.navigator.get(), (Logger) component.logger.get()), component.cancelSubscriptionFlow(), component.syncNotesCase(), component.suspendSource(), component.notesNavigationCase(), component.eventFlow(), (Logger) component.logger.get(), ResourceUtils.resourcesFor(component.appContext), new TypedDelegate(15), component.quickViewCoroutineCase());
                    // The model now takes the six cases its callers run: analytics events (the log-event
                    // case), the restriction information dialog (CancelSubscriptionFlow 22), the book page
                    // and remote destinations (InputKey: CaseToNavigateRemoteDestination, the first
                    // commit's NavigatorLogCase(navigator, logger)), the drawer's close (UseCaseHandler 11,
                    // CloseGenericDrawer) and the document feedback (AudioPlayerSink 19).
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Navigator navigator = (Navigator) component.navigator.get();
                    Logger logger = (Logger) component.logger.get();
                    baseViewModel = new QuickViewViewModel(modelScope, ResourceUtils.resourcesFor(component.appContext), component.logEventCase(),
                            new CancelSubscriptionFlow(repository, navigator, component.analyticsTracker(), logger, 22),
                            component.caseToNavigateRemoteDestination(), component.caseToNavigateRemoteDestination(),
                            new UseCaseHandler(navigator, repository, logger), component.mailItemsSuspendVariant19());
                    break;
                }
                case 1:
                    // The audio player's model. The first commit's component methods here are its
                    // unnamed factories: the six notes cases are the NotesNavigationCase variants
                    // 8, 11, 15, 17, 20 and 21 (every kind but 18 opens the destination it is handed,
                    // so their order changes only their names), the coordinators the player-command
                    // case, the session case playbackActionCase(), the sinks the feedback case (the
                    // model reads neither sink nor the review coordinator). audioDocumentCase() is
                    // CaseToViewAudioPlayerState (DocumentActionCaseUnbuiltCases: it needs the player
                    // view state classes, in no file).
                    baseViewModel = new AudioPlayerViewModel(modelScope, ResourceUtils.resourcesFor(component.appContext), component.audioDocumentCase(), component.annotationBlockCoordinatorWithPlaybackAction(), new NotesNavigationCase(component.repositoryProvider.get(), (AudioPlayerController) component.contentStore.get(), (Navigator) component.navigator.get(), component.caseContext(), component.logger.get(), 10), new NotesNavigationCase(component.repositoryProvider.get(), (Navigator) component.navigator.get(), (AudioPlayerController) component.contentStore.get(), component.caseContext(), component.logger.get(), 16), new NotesNavigationCase(component.repositoryProvider.get(), (Navigator) component.navigator.get(), (AudioPlayerController) component.contentStore.get(), component.caseContext(), component.logger.get(), 5), component.annotationSaverVariant8(), new NotesNavigationCase(component.repositoryProvider.get(), (AudioPlayerController) component.contentStore.get(), (Navigator) component.navigator.get(), component.caseContext(), component.logger.get(), 9), component.annotationSaverVariant11(), new UseCaseHandler((AudioPlayerController) component.contentStore.get(), component.logger.get(), 29), component.mailItemsSuspendVariant19(), new StopAlternateSampleCase(component.repositoryProvider.get(), (AudioPlayerController) component.contentStore.get(), component.logger.get(), 5), component.annotationBlockCoordinatorWithPlaybackAction(), component.caseToNavigateSimpleDestination(), component.annotationBlockCoordinatorWithPlaybackAction(), component.annotationSaverVariant15(), component.deeplinkNavigationCoroutineVariant7(), component.playbackActionCase(), component.annotationSaverVariant17(), component.annotationSaverVariant20(), new PlaybackSource(component.repositoryProvider.get(), component.logger.get(), 4), component.annotationSaverVariant21(), new UseCaseHandler(component.caseContext(), component.logger.get(), 12), component.mailItemsSuspendVariant19(), kotlin.time.Clock.System.INSTANCE, (PlaybackSession) component.playbackSession.get());
                    break;
                case 3:
                    baseViewModel = new PlayerSettingsViewModel(modelScope, ResourceUtils.resourcesFor(component.appContext), component.notesNavigationCase(), component.caseToNavigateSimpleDestination(), component.highlightNotesCase(), new StopAlternateSampleCase(component.repositoryProvider.get(), (AudioPlayerController) component.contentStore.get(), component.logger.get(), 22), component.caseRunner(), new ViewCaseHandler(component.repositoryProvider.get(), component.logger.get(), 10), new ViewCaseHandler(component.repositoryProvider.get(), component.logger.get(), 13), component.viewCaseHandler(), new AudioSettingCase(component.repositoryProvider.get(), (AudioPlayerController) component.contentStore.get(), component.caseContext(), component.logger.get(), 3), new AudioSettingCase(component.repositoryProvider.get(), (AudioPlayerController) component.contentStore.get(), component.caseContext(), component.logger.get(), 4), component.audioSettingCase(), new ViewCaseHandler(component.repositoryProvider.get(), component.logger.get(), 3), new PlaybackSource(component.repositoryProvider.get(), component.logger.get(), 1), new DeeplinkNavigationCoroutine((AudioPlayerController) component.contentStore.get(), component.repositoryProvider.get(), component.caseContext(), component.logger.get(), 16));
                    break;
                case 4:
                    baseViewModel = new WebViewOnboardingViewModel(modelScope, new UseCaseHandler(component.logger.get(), component.repositoryProvider.get(), 14));
                    break;
                case 5:
                    baseViewModel = new PlacementViewModel(modelScope, new ViewCaseHandler(component.repositoryProvider.get(), component.logger.get(), 0), new PlaybackSource(component.repositoryProvider.get(), component.logger.get(), 6), new DeeplinkNavigationCoroutine(component.repositoryProvider.get(), component.documentCase(), component.caseHandler(), component.logger.get()), component.placementCancelSubscriptionFlow(), component.urlResolver(), ResourceUtils.resourcesFor(component.appContext));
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
                    // they are found.
                    baseViewModel = new ConfigHolder4(null, null, null, null, component.logger.get(), null);
                    break;
                case 10:
                    // The mini player's model (SwitchingProvider 206's kind 10) reads the component itself.
                    baseViewModel = new MiniPlayerViewModel();
                    break;
                case 11:
                    baseViewModel = new AudioAutoplaySettingsViewModel();
                    break;
                case 12:
                    // The settings list's model (SettingsTopFragment, the Account tab; SwitchingProvider
                    // 206's kind 12). Of its cases only continuationOwner (the manage-subscription
                    // drawer, ContinuationOwner2 case 11), navigatorRepository and caseRunner are read
                    // by a built file; the others are kept as the first commit's model held them, and
                    // which case each one is is in no file (the bindings here are the nearest ones).
                    // caseRunner is the dunning status (CaseViewDunningStatus, case 20): its answer
                    // puts the dunning promo row at the top of the list.
                    baseViewModel = new ReaderMenuViewModel2(component.createCaseHandler(), component.deeplinkNavigationCoroutineVariant20(),
                            component.notesNavigationCase(), component.deeplinkNavigationCoroutineVariant29(), component.highlightNotesCase(),
                            new SettingsNavigator(),
                            new ContinuationOwner2((Repository) component.repositoryProvider.get(), (Navigator) component.navigator.get(), component.analyticsTracker(), (Logger) component.logger.get()),
                            new CaseRunner((Repository) component.repositoryProvider.get(), (Logger) component.logger.get(), 20), component.caseToNavigateSimpleDestination(), component.deeplinkNavigationCoroutineVariant12(),
                            component.createContinuationOwner(), component.deeplinkNavigationCoroutineVariant13(), component.stopAlternateSampleCaseVariant1(),
                            (Logger) component.logger.get(), com.solvirel.app.ui.ToastUtils.INSTANCE, component.analyticsTracker(),
                            ResourceUtils.resourcesFor(component.appContext), component.scope(),
                            // The app's language (its resources' locale, as SolvirelApp.applyLanguage sets it from the
                            // chosen one), which the language row names; the JVM's default stays the device's.
                            ResourceUtils.resourcesFor(component.appContext).getConfiguration().getLocales().get(0));
                    break;
                case 13:
                    // The search tab's model (SearchFragment; SwitchingProvider 206's kind 13): its
                    // work runs in SearchCoroutines over the data gateway.
                    baseViewModel = new SearchViewModel();
                    break;
                case 14: {
                    // The trial pay-now sheet's presenter (PayNowBottomSheetFragment; SwitchingProvider
                    // 206's kind 14): the plan details (UseCaseHandler 7, also run again on retry),
                    // paying now (UseCaseHandler 1; billing answers unpaid), the unlock after paying,
                    // and the sheet's continue and details, which close the drawer it stands in
                    // (UseCaseHandler 11, CloseGenericDrawer, as the quick view's close does).
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Navigator navigator = (Navigator) component.navigator.get();
                    Logger logger = (Logger) component.logger.get();
                    baseViewModel = new TrialPaywallPresenter(new UseCaseHandler(repository, logger, 7), new UseCaseHandler(repository, logger, 1),
                            component.createNavigationController(), new UseCaseHandler(navigator, repository, logger), new UseCaseHandler(navigator, repository, logger),
                            new UseCaseHandler(repository, logger, 7), component.analyticsTracker());
                    break;
                }
                case 15:
                    // The report-issue result's model (SwitchingProvider 206's kind 15): CaseToHandleReportIssueResult,
                    // UseCaseHandler's navigator case 10 (its arm is in UseCaseHandlerUnbuiltCases; until it is back
                    // the case answers ReportIssueNotHandled).
                    baseViewModel = new ActionViewModel(new UseCaseHandler((Navigator) component.navigator.get(), component.logger.get(), 10));
                    break;
                case 16:
                    // The help centre's knowledge base page (ZendeskWebViewFragment): its url comes from
                    // the build's help centre address, so it reads neither the arguments nor the component.
                    baseViewModel = new ZendeskWebViewViewModel();
                    break;
                case 17:
                    // The audio player's playback speed sheet (AudioPlaybackSpeedFragment): the speed goes to the
                    // player through CaseToSetPlaybackSpeed (the first commit's AudioSettingCase of the tracker first).
                    baseViewModel = new AudioPlaybackSpeedViewModel(new AudioSettingCase(component.analyticsTracker(), (AudioPlayerController) component.contentStore.get(), component.repositoryProvider.get(), component.logger.get()));
                    break;
                case 18: {
                    // The audio player's sleep timer sheet (SleepTimerFragment): the timers from CaseToViewSleepTimers, a
                    // chosen one started by CaseToStartSleepTimer (AudioPlayerSink 30) in the player's sleep timer session.
                    SleepTimerScheduler scheduler = new SleepTimerScheduler(new SleepTimerSession((AudioPlayerController) component.contentStore.get()));
                    baseViewModel = new SleepTimerViewModel(new SleepTimersUseCase(component.repositoryProvider.get(), component.logger.get()), new AudioPlayerSink(component.repositoryProvider.get(), scheduler, component.analyticsTracker(), component.logger.get(), 30), scheduler);
                    break;
                }
                default:
                    baseViewModel = new CancelPaymentViewModel(modelScope, new NavigationCase((Repository) component.repositoryProvider.get(), (Navigator) component.navigator.get(), component.caseContext(), (Logger) component.logger.get(), 0), component.caseToNavigateSimpleDestination(), (Logger) component.logger.get());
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
                Object provided = modelProvider.get();
                // A provider that yields something other than a ViewModel counts as not found.
                providedModel = provided instanceof ViewModel ? (ViewModel) provided : null;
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
