/*
 * Factory methods that each build and return a new object on every call, from the class's provider
 * fields, its resourceModule and its helper methods. No object is cached, and no field is written,
 * so the methods need no particular call order. Several factories feed one another.
 * annotationSaverComposite uses annotationSaverWithTrackerAndHolder.
 * documentActionCaseWithActionDispatcher uses annotationSaverWithPlayerAndHolder.
 * deeplinkNavigationCoroutineWithUserRepository uses userRepositoryCaseWithConfig.
 * mailItemsSuspendWithAlignmentListener uses alignmentChangeListener. Java picks the constructor
 * overload from the argument types and their order, so the position of each argument here decides
 * which constructor runs.
 */
package unnamed;

import android.app.Application;

import com.solvirel.external.epubviewer.impl.EpubViewerController;

import dagger.internal.Provider;

// Unbuilt cases: factory methods of AppComponent that build classes no file holds
// (AnnotationSaver in these shapes, SuspendSource, AnnotationSyncHelper, FlexLayoutHelper,
// AlignmentChangeListener, DispatchHolder, CaseToRemoveDownload, ConfigValue) and that no file calls, moved word
// for word; kept out like a twin until a job needs them, which then goes back into AppComponent.
/**
 * The factory methods of AppComponent that no file calls and whose classes no file holds. They read
 * AppComponent's providers and helpers as they did there.
 */
public abstract class AppComponentUnbuiltCases {
    /**
     * The last two arguments are savers built by other factories. One call therefore also builds a
     * fresh saver through annotationSaverWithTrackerAndHolder, with its own provider reads, plus
     * whatever annotationSaver() returns.
     */
    public final AnnotationSaver annotationSaverComposite() {
        return new AnnotationSaver((Repository) repositoryProvider.get(), (AudioPlayerController) audioPlayerControllerProvider.get(), (Logger) loggerProvider.get(), annotationSaverWithTrackerAndHolder(), annotationSaver());
    }

    /**
     * Navigator, tracker and holder sit between the repository and the logger. Reordering them
     * selects another AnnotationSaver constructor or fails to compile.
     */
    public final AnnotationSaver annotationSaverWithHolder() {
        return new AnnotationSaver((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), multiHolder(), (Logger) loggerProvider.get());
    }

    public final SuspendSource suspendSource() {
        return new SuspendSource((Repository) repositoryProvider.get(), multiHolder(), (Logger) loggerProvider.get());
    }

    /**
     * Delegates to suspendSource, so both names give an identically built SuspendSource, a new one
     * per call.
     */
    public final SuspendSource createSuspendSource() {
        return suspendSource();
    }

    /**
     * Player, tracker, navigator: this order, not the one in annotationSaverWithTrailingPlayer,
     * selects the constructor used here.
     */
    public final AnnotationSaver annotationSaverWithPlayer() {
        return new AnnotationSaver((Repository) repositoryProvider.get(), (AudioPlayerController) audioPlayerControllerProvider.get(), analyticsTracker(), (Navigator) navigatorProvider.get(), (Logger) loggerProvider.get());
    }

    /**
     * The same argument types as annotationSaverWithPlayer, but with navigator first and the
     * player fourth. That selects a different constructor.
     */
    public final AnnotationSaver annotationSaverWithTrailingPlayer() {
        return new AnnotationSaver((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), (AudioPlayerController) audioPlayerControllerProvider.get(), (Logger) loggerProvider.get());
    }

    /**
     * One call builds seven ApiClient objects, four SyncEnqueuer objects and two AnalyticsTracker5
     * objects, because every helper call makes a fresh one. All seven ApiClients send through the
     * one OkHttp client ApiUtils holds. The SyncGateway arguments
     * ending in 2, 0 and 1 are positional. Reordering them changes which gateway fills which
     * AnnotationSyncHelper parameter.
     */
    public final AnnotationSyncHelper annotationSyncHelper() {
        // The fields are copied to locals once, but get() is still called separately for every
        // argument, so each gateway receives its own get() result.
        Provider annotationDao = this.annotationDaoProvider;
        ResourceModule module = this.resourceModule;
        Provider logger = this.loggerProvider;
        // The fourth SyncGateway uses the shorter constructor, with no enqueuer and no trailing
        // number. The io context is fetched from the module anew for every argument that needs it.
        return new AnnotationSyncHelper(
                new SyncGateway((AnnotationDao) annotationDao.get(), apiClient(), ResourceUtils.ioContext(module), syncEnqueuer(), (Logger) logger.get(), 2),
                new SyncGateway((AnnotationDao) annotationDao.get(), apiClient(), ResourceUtils.ioContext(module), syncEnqueuer(), (Logger) logger.get(), 0),
                new SyncGateway((AnnotationDao) annotationDao.get(), apiClient(), ResourceUtils.ioContext(module), syncEnqueuer(), (Logger) logger.get(), 1),
                new SyncGateway((AnnotationDao) annotationDao.get(), apiClient(), ResourceUtils.ioContext(module), (Logger) logger.get()),
                new DocumentSyncGateway(new TypedHolder2((DocumentsDbAdapter) documentsDbAdapterProvider.get()), apiClient(), ResourceUtils.ioContext(module), analyticsTracker(), (EpubViewerController) epubViewerControllerProvider.get(), (Logger) logger.get(), syncEnqueuer()),
                (AnnotationDao) annotationDao.get(), apiClient(), (SyncWorkScheduler) syncSchedulerProvider.get(), (Logger) logger.get(), new FlexLayoutHelper(apiClient(), (AnnotationDao) annotationDao.get(), ResourceUtils.ioContext(module), (Logger) logger.get()),
                analyticsTracker(), ResourceUtils.ioContext(module));
    }

    public final AlignmentChangeListener alignmentChangeListener() {
        // Built from the alignment source alone. mailItemsSuspendWithAlignmentListener below
        // obtains a new one through this method on every call.
        return new AlignmentChangeListener((AlignmentSource) alignmentSourceProvider.get());
    }

    public final MailItemsSuspend mailItemsSuspendWithAlignmentListener() {
        return new MailItemsSuspend((Repository) repositoryProvider.get(), alignmentChangeListener(), analyticsTracker(), (Logger) loggerProvider.get());
    }

    public final DispatchHolder dispatchHolder() {
        // Unlike most factories here, which take the io context, this one takes the module's
        // application scope and main context.
        ResourceModule module = this.resourceModule;
        return new DispatchHolder(
                (DocumentsDbAdapter) documentsDbAdapterProvider.get(),
                ResourceUtils.applicationScope(module),
                ResourceUtils.mainContext(module)
        );
    }

    public final FlexLayoutHelper flexLayoutHelper() {
        Object companion = FlexLayoutHelper.Companion;
        Navigator navigator = (Navigator) navigatorProvider.get();
        Repository repositoryHolder = (Repository) repositoryProvider.get();
        AnalyticsTracker5 tracker = analyticsTracker();
        MultiHolder holder = multiHolder();
        Logger logger = (Logger) loggerProvider.get();
        // The locals fix the order of the provider reads, navigator first. The constructor still
        // receives repository, tracker, navigator, holder, logger.
        return new FlexLayoutHelper(repositoryHolder, tracker, navigator, holder, logger);
    }

    public final CaseToRemoveDownload annotationSaverWithPlayerAndHolder() {
        // Returns a CaseToRemoveDownload. documentActionCaseWithActionDispatcher passes a fresh
        // one as its third argument.
        return new CaseToRemoveDownload((Repository) repositoryProvider.get(), (AudioPlayerController) audioPlayerControllerProvider.get(), (Navigator) navigatorProvider.get(), multiHolder(), (Logger) loggerProvider.get());
    }

    public final CaseToToggleDownload documentActionCaseWithActionDispatcher() {
        // The action dispatcher's value is cast to UseCaseRunner. The third argument is a
        // CaseToRemoveDownload built anew by annotationSaverWithPlayerAndHolder.
        return new CaseToToggleDownload((Repository) repositoryProvider.get(), (UseCaseRunner) actionDispatcherProvider.get(), annotationSaverWithPlayerAndHolder(), (Logger) loggerProvider.get(), analyticsTracker(), (AudioPlayerController) audioPlayerControllerProvider.get());
    }

    public final AnnotationSaver annotationSaverWithTrackerAndHolder() {
        // Also supplies the fourth argument of annotationSaverComposite, so that factory's saver
        // always carries this tracker-and-holder shape.
        return new AnnotationSaver((Repository) repositoryProvider.get(), analyticsTracker(), (Navigator) navigatorProvider.get(), multiHolder(), (Logger) loggerProvider.get());
    }

    public final AnnotationSaver annotationSaverWithPlaybackAction() {
        // Navigator comes first here, and playbackActionCase() fills the fourth position.
        return new AnnotationSaver((Navigator) navigatorProvider.get(), (Repository) repositoryProvider.get(), (AudioPlayerController) audioPlayerControllerProvider.get(), playbackActionCase(), (Logger) loggerProvider.get());
    }

    public final MailItemsSuspend mailItemsSuspendWithRepositoryAndMultiHolder() {
        return new MailItemsSuspend((Navigator) navigatorProvider.get(), (Repository) repositoryProvider.get(), multiHolder(), (Logger) loggerProvider.get());
    }

    public final UserRepositoryCase userRepositoryCaseWithConfig() {
        // The only UserRepositoryCase factory here that takes trackingRepository() and the io
        // context. deeplinkNavigationCoroutineWithUserRepository depends on it.
        return new UserRepositoryCase((Logger) loggerProvider.get(), (Repository) repositoryProvider.get(), (ConfigValue) configValueProvider.get(), (FeatureEvaluator) featureEvaluatorProvider.get(), trackingRepository(), (ScopeHolder2) scopeHolderProvider.get(), ResourceUtils.ioContext(resourceModule));
    }

    public final UserRepositoryCase userRepositoryCaseWithPlayer() {
        // The player is the last argument here, after the scope holder.
        return new UserRepositoryCase((Logger) loggerProvider.get(), (Repository) repositoryProvider.get(), (ConfigValue) configValueProvider.get(), (Navigator) navigatorProvider.get(), (FeatureEvaluator) featureEvaluatorProvider.get(), (ScopeHolder2) scopeHolderProvider.get(),
                (AudioPlayerController) audioPlayerControllerProvider.get());
    }

    public final DeeplinkNavigationCoroutine deeplinkNavigationCoroutineWithUserRepository() {
        // Each call builds its own UserRepositoryCase through userRepositoryCaseWithConfig, with
        // its own provider reads.
        return new DeeplinkNavigationCoroutine((Repository) repositoryProvider.get(), userRepositoryCaseWithConfig(), (Navigator) navigatorProvider.get(), (Logger) loggerProvider.get());
    }

    // The factories of ContinuationOwner2 cases 6, 10, 21, 23 and 24, which no file calls (those cases
    // stand in ContinuationOwner2UnbuiltCases).
    public final ContinuationOwner2 annotationBlockCoordinator() {
        // Same arguments in the same order as mailItemsSuspendWithTracker, so both build
        // identically configured objects through the constructor without a trailing number.
        return new ContinuationOwner2((Repository) repositoryProvider.get(), analyticsTracker(), (Navigator) navigatorProvider.get(), (Logger) loggerProvider.get());
    }

    public final ContinuationOwner2 mailItemsSuspendWithTracker() {
        // Identical to annotationBlockCoordinator apart from its name.
        return new ContinuationOwner2((Repository) repositoryProvider.get(), analyticsTracker(), (Navigator) navigatorProvider.get(), (Logger) loggerProvider.get());
    }

    public final ContinuationOwner2 annotationBlockCoordinatorWithLocale() {
        Navigator navigator = (Navigator) navigatorProvider.get();
        Locale locale = Locale.getDefault();
        // The default locale is read on each call and passed through checkNotNullFromProvides
        // before use. A later change of the default reaches only objects built afterwards.
        Locale providedLocale = Preconditions.checkNotNullFromProvides(locale);
        Logger logger = (Logger) loggerProvider.get();
        return new ContinuationOwner2(navigator, providedLocale, logger);
    }

    public final ContinuationOwner2 annotationBlockCoordinatorVariant23() {
        // The trailing 23 is passed on unchanged. The ContinuationOwner2 variants below differ in
        // this number and in the arguments before it.
        return new ContinuationOwner2((Navigator) navigatorProvider.get(), (Repository) repositoryProvider.get(), analyticsTracker(), (Logger) loggerProvider.get(), 23);
    }

    public final ContinuationOwner2 annotationBlockCoordinatorVariant24() {
        // No tracker here; the number 24 follows the logger.
        return new ContinuationOwner2((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), (Logger) loggerProvider.get(), 24);
    }

    public final ContinuationOwner2 deeplinkNavigationCoroutineVariant21() {
        // The same argument shape as annotationBlockCoordinatorVariant23, with 21 as the last
        // value.
        return new ContinuationOwner2((Navigator) navigatorProvider.get(), (Repository) repositoryProvider.get(), analyticsTracker(), (Logger) loggerProvider.get(), 21);
    }


    // The factory of CaseToViewAudioPlayerState is in AppComponent again (audioDocumentCase(), the
    // name ModelFactory calls it by: the audio player's model builds the case).

    // The factory of CaseRunner case 17, which no file calls (the case stands in CaseRunnerUnbuiltCases).
    public final CaseRunner stopAlternateSampleCaseVariant17() {
        // Repository and logger only, with 17 passed as the last argument.
        return new CaseRunner((Repository) repositoryProvider.get(), (Logger) loggerProvider.get(), 17);
    }

    // Factory methods of AppComponent that no file of the tree calls (kept-out twins and
    // unbuilt cases aside, AppComponent included), moved word for word: they were the only
    // builders of their cases.

    public final ContinuationOwner2 annotationBlockCoordinatorVariant19() {
        // Repository before navigator, then the logger and 19.
        return new ContinuationOwner2((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), (Logger) loggerProvider.get(), 19);
    }

    public final CancelSubscriptionFlow deeplinkNavigationCoroutineVariant2() {
        // Only the trailing number, 2 here and 22 in the next factory, separates the two
        // CancelSubscriptionFlow objects.
        return new CancelSubscriptionFlow((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), (Logger) loggerProvider.get(), 2);
    }

    public final CancelSubscriptionFlow deeplinkNavigationCoroutineVariant22() {
        return new CancelSubscriptionFlow((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), (Logger) loggerProvider.get(), 22);
    }

    public final ContinuationOwner2 deeplinkNavigationCoroutineVariant25() {
        // The same shape as deeplinkNavigationCoroutineVariant21, ending in 25.
        return new ContinuationOwner2((Navigator) navigatorProvider.get(), (Repository) repositoryProvider.get(), analyticsTracker(), (Logger) loggerProvider.get(), 25);
    }

    public final CaseToToggleDocSavedLibrary documentActionCaseWithUserRepository() {
        // documentActionCase() and userRepositoryCase() fill the last two positions.
        return new CaseToToggleDocSavedLibrary((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), (Logger) loggerProvider.get(), documentActionCase(), userRepositoryCase());
    }

    public final AudioPlayerSink mailItemsSuspendVariant10() {
        // The AudioPlayerSink factories differ only in the trailing number, 10 here and 6 in the
        // next one.
        return new AudioPlayerSink((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), (Logger) loggerProvider.get(), 10);
    }

    public final AudioPlayerSink mailItemsSuspendVariant6() {
        return new AudioPlayerSink((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), analyticsTracker(), (Logger) loggerProvider.get(), 6);
    }

    public final MailItemsSuspend mailItemsSuspendWithCoordinator() {
        // simpleAnnotationBlockCoordinator() supplies the second argument, before the navigator.
        return new MailItemsSuspend((Repository) repositoryProvider.get(), simpleAnnotationBlockCoordinator(), (Navigator) navigatorProvider.get(), (Logger) loggerProvider.get());
    }

    public final AudioSettingCase mailItemsSuspendWithPlayer() {
        Repository repositoryHolder = (Repository) repositoryProvider.get();
        AnalyticsTracker5 tracker = analyticsTracker();
        AudioPlayerController playerController = (AudioPlayerController) audioPlayerControllerProvider.get();
        Logger logger = (Logger) loggerProvider.get();
        // The values are read repository first, but the constructor receives the tracker first.
        return new AudioSettingCase(tracker, playerController, repositoryHolder, logger);
    }

    public final MailItemsSuspend mailItemsSuspendWithQueryHandler() {
        // queryCaseHandlerVariant1() supplies the third argument.
        return new MailItemsSuspend((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), queryCaseHandlerVariant1(), (Logger) loggerProvider.get());
    }

    public final MailItemsSuspend mailItemsSuspendWithUserLookup() {
        // userLookupCase() supplies the third argument.
        return new MailItemsSuspend((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), userLookupCase(), (Logger) loggerProvider.get());
    }

    public final AudioSettingCase playbackStateCase() {
        // Repository first and the trailing 5: this shape selects a different AudioSettingCase
        // constructor from mailItemsSuspendWithPlayer.
        return new AudioSettingCase((Repository) repositoryProvider.get(), (AudioPlayerController) audioPlayerControllerProvider.get(), analyticsTracker(), (Logger) loggerProvider.get(), 5);
    }

    public final CaseRunner stopAlternateSampleCaseVariant16() {
        // The same shape as stopAlternateSampleCaseVariant17, ending in 16.
        return new CaseRunner((Repository) repositoryProvider.get(), (Logger) loggerProvider.get(), 16);
    }

    public final StopAlternateSampleCase stopAlternateSampleCaseVariant21() {
        // Repository, navigator, logger, then 21.
        return new StopAlternateSampleCase((Repository) repositoryProvider.get(), (Navigator) navigatorProvider.get(), (Logger) loggerProvider.get(), 21);
    }

    public final StopAlternateSampleCase stopAlternateSampleCaseVariant26() {
        // The player takes the navigator's place, followed by the logger and 26.
        return new StopAlternateSampleCase((Repository) repositoryProvider.get(), (AudioPlayerController) audioPlayerControllerProvider.get(), (Logger) loggerProvider.get(), 26);
    }

    public final StopAlternateSampleCase stopAlternateSampleCaseVariant6() {
        Repository repositoryHolder = (Repository) repositoryProvider.get();
        Navigator navigator = (Navigator) navigatorProvider.get();
        Logger logger = (Logger) loggerProvider.get();
        AnalyticsTracker5 tracker = analyticsTracker();
        // The tracker is read last but passed third, before the logger and 6.
        return new StopAlternateSampleCase(repositoryHolder, navigator, tracker, logger, 6);
    }

    public final AnalyticsEventCase trackingCase() {
        // A tracker and a logger only, with 0 as the last argument.
        return new AnalyticsEventCase(analyticsTracker(), (Logger) loggerProvider.get(), 0);
    }
}
