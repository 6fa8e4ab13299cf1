package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The user repository case AppComponent builds in userRepositoryCaseWithConfig() (with the tracking
 * repository and the IO context) and userRepositoryCaseWithPlayer() (with the navigator and the audio
 * player). The config value comes from the component's scoped provider, so all instances share it.
 * A collaborator the factory does not hand over stays null.
 */
public final class UserRepositoryCase {
    public final Logger logger;
    public final Repository repository;
    public final ConfigValue configValue;
    public final FeatureEvaluator featureEvaluator;
    public final TrackingRepository trackingRepository;
    public final ScopeHolder2 scopeHolder;
    public final CoroutineContext ioContext;
    public final Navigator navigator;
    public final AudioPlayerController audioPlayer;

    public UserRepositoryCase(Logger logger, Repository repository, ConfigValue configValue, FeatureEvaluator featureEvaluator, TrackingRepository trackingRepository, ScopeHolder2 scopeHolder, CoroutineContext ioContext) {
        this.logger = logger;
        this.repository = repository;
        this.configValue = configValue;
        this.featureEvaluator = featureEvaluator;
        this.trackingRepository = trackingRepository;
        this.scopeHolder = scopeHolder;
        this.ioContext = ioContext;
        this.navigator = null;
        this.audioPlayer = null;
    }

    public UserRepositoryCase(Logger logger, Repository repository, ConfigValue configValue, Navigator navigator, FeatureEvaluator featureEvaluator, ScopeHolder2 scopeHolder, AudioPlayerController audioPlayer) {
        this.logger = logger;
        this.repository = repository;
        this.configValue = configValue;
        this.featureEvaluator = featureEvaluator;
        this.trackingRepository = null;
        this.scopeHolder = scopeHolder;
        this.ioContext = null;
        this.navigator = navigator;
        this.audioPlayer = audioPlayer;
    }
}
