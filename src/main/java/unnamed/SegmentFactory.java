/*
 * Creates a new CoroutineRunner3 on each call. It passes the source taken from the fetch result,
 * the given options, and the config store and clock supplied at construction.
 */
package unnamed;

/**
 * Segment factory to create CoroutineRunner3 instances.
 */
public final class SegmentFactory implements SegmentFactoryInterface {
    public final ConfigStore2 configStore;
    public final ClockSource clock;

    public SegmentFactory(ConfigStore2 configStore, ClockSource clock) {
        this.configStore = configStore;
        this.clock = clock;
    }

    @Override
    public final CoroutineRunner3 create(SourceFetchResult source, Options2 options) {
        return new CoroutineRunner3(source.source, options, this.configStore, this.clock);
    }
}
