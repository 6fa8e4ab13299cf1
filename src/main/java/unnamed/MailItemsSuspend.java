package unnamed;

/**
 * A mail-items case as the component builds it: AppComponent has seven factory methods for it, each
 * handing over a different set of collaborators (mailItemsSuspendWithMultiHolder(), ...WithCoordinator(),
 * ...Variant5(), ...). The collaborators a factory does not hand over stay null; variant is the case id
 * only mailItemsSuspendVariant5() passes, 0 otherwise. DocumentActionCoordinator keeps one.
 * (mailItemsSuspendWithTracker() builds the tree's ContinuationOwner2, whose constructor has its shape.)
 * The MultiHolder constructors and field came back from MailItemsSuspendUnbuiltCases.java: the plan
 * list's subscribe case builds them (AppComponent.mailItemsSuspendWithMultiHolder()).
 */
public final class MailItemsSuspend {
    public final Repository repository;
    public final Navigator navigator;
    public final AnalyticsTracker5 tracker;
    public final Logger logger;
    public final AlignmentChangeListener alignmentListener;
    public final ContinuationOwner2 coordinator;
    public final UserLookupCase userLookup;
    public final ViewCaseHandler queryHandler;
    public final MultiHolder holder;
    public final int variant;

    public MailItemsSuspend(Navigator navigator, Repository repository, AnalyticsTracker5 tracker, Logger logger, int variant) {
        this(repository, navigator, tracker, logger, null, null, null, null, null, variant);
    }

    public MailItemsSuspend(Repository repository, AlignmentChangeListener alignmentListener, AnalyticsTracker5 tracker, Logger logger) {
        this(repository, null, tracker, logger, null, alignmentListener, null, null, null, 0);
    }

    public MailItemsSuspend(Repository repository, ContinuationOwner2 coordinator, Navigator navigator, Logger logger) {
        this(repository, navigator, null, logger, null, null, coordinator, null, null, 0);
    }

    public MailItemsSuspend(Repository repository, Navigator navigator, UserLookupCase userLookup, Logger logger) {
        this(repository, navigator, null, logger, null, null, null, userLookup, null, 0);
    }

    public MailItemsSuspend(Repository repository, Navigator navigator, ViewCaseHandler queryHandler, Logger logger) {
        this(repository, navigator, null, logger, null, null, null, null, queryHandler, 0);
    }

    public MailItemsSuspend(Navigator navigator, MultiHolder holder, Repository repository, Logger logger) {
        this(repository, navigator, null, logger, holder, null, null, null, null, 0);
    }

    public MailItemsSuspend(Navigator navigator, Repository repository, MultiHolder holder, Logger logger) {
        this(repository, navigator, null, logger, holder, null, null, null, null, 0);
    }

    private MailItemsSuspend(Repository repository, Navigator navigator, AnalyticsTracker5 tracker, Logger logger, MultiHolder holder,
            AlignmentChangeListener alignmentListener, ContinuationOwner2 coordinator, UserLookupCase userLookup,
            ViewCaseHandler queryHandler, int variant) {
        this.repository = repository;
        this.navigator = navigator;
        this.tracker = tracker;
        this.logger = logger;
        this.alignmentListener = alignmentListener;
        this.coordinator = coordinator;
        this.userLookup = userLookup;
        this.queryHandler = queryHandler;
        this.holder = holder;
        this.variant = variant;
    }
}
