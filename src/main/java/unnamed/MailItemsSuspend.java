package unnamed;

/**
 * A mail-items case as the component builds it: AppComponent has eight factory methods for it, each
 * handing over a different set of collaborators (mailItemsSuspendWithMultiHolder(), ...WithTracker(),
 * ...Variant5(), ...). The collaborators a factory does not hand over stay null; variant is the case id
 * only mailItemsSuspendVariant5() passes, 0 otherwise. DocumentActionCoordinator keeps one.
 */
public final class MailItemsSuspend {
    public final Repository repository;
    public final Navigator navigator;
    public final AnalyticsTracker5 tracker;
    public final Logger logger;
    public final MultiHolder holder;
    public final AlignmentChangeListener alignmentListener;
    public final ContinuationOwner23 coordinator;
    public final UserLookupCase userLookup;
    public final ViewCaseHandler queryHandler;
    public final int variant;

    public MailItemsSuspend(Navigator navigator, MultiHolder holder, Repository repository, Logger logger) {
        this.repository = repository;
        this.navigator = navigator;
        this.tracker = null;
        this.logger = logger;
        this.holder = holder;
        this.alignmentListener = null;
        this.coordinator = null;
        this.userLookup = null;
        this.queryHandler = null;
        this.variant = 0;
    }

    public MailItemsSuspend(Navigator navigator, Repository repository, MultiHolder holder, Logger logger) {
        this.repository = repository;
        this.navigator = navigator;
        this.tracker = null;
        this.logger = logger;
        this.holder = holder;
        this.alignmentListener = null;
        this.coordinator = null;
        this.userLookup = null;
        this.queryHandler = null;
        this.variant = 0;
    }

    public MailItemsSuspend(Navigator navigator, Repository repository, AnalyticsTracker5 tracker, Logger logger, int variant) {
        this.repository = repository;
        this.navigator = navigator;
        this.tracker = tracker;
        this.logger = logger;
        this.holder = null;
        this.alignmentListener = null;
        this.coordinator = null;
        this.userLookup = null;
        this.queryHandler = null;
        this.variant = variant;
    }

    public MailItemsSuspend(Repository repository, AlignmentChangeListener alignmentListener, AnalyticsTracker5 tracker, Logger logger) {
        this.repository = repository;
        this.navigator = null;
        this.tracker = tracker;
        this.logger = logger;
        this.holder = null;
        this.alignmentListener = alignmentListener;
        this.coordinator = null;
        this.userLookup = null;
        this.queryHandler = null;
        this.variant = 0;
    }

    public MailItemsSuspend(Repository repository, AnalyticsTracker5 tracker, Navigator navigator, Logger logger) {
        this.repository = repository;
        this.navigator = navigator;
        this.tracker = tracker;
        this.logger = logger;
        this.holder = null;
        this.alignmentListener = null;
        this.coordinator = null;
        this.userLookup = null;
        this.queryHandler = null;
        this.variant = 0;
    }

    public MailItemsSuspend(Repository repository, ContinuationOwner23 coordinator, Navigator navigator, Logger logger) {
        this.repository = repository;
        this.navigator = navigator;
        this.tracker = null;
        this.logger = logger;
        this.holder = null;
        this.alignmentListener = null;
        this.coordinator = coordinator;
        this.userLookup = null;
        this.queryHandler = null;
        this.variant = 0;
    }

    public MailItemsSuspend(Repository repository, Navigator navigator, UserLookupCase userLookup, Logger logger) {
        this.repository = repository;
        this.navigator = navigator;
        this.tracker = null;
        this.logger = logger;
        this.holder = null;
        this.alignmentListener = null;
        this.coordinator = null;
        this.userLookup = userLookup;
        this.queryHandler = null;
        this.variant = 0;
    }

    public MailItemsSuspend(Repository repository, Navigator navigator, ViewCaseHandler queryHandler, Logger logger) {
        this.repository = repository;
        this.navigator = navigator;
        this.tracker = null;
        this.logger = logger;
        this.holder = null;
        this.alignmentListener = null;
        this.coordinator = null;
        this.userLookup = null;
        this.queryHandler = queryHandler;
        this.variant = 0;
    }
}
