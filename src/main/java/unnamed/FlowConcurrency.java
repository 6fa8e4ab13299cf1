package unnamed;

public abstract class FlowConcurrency {

public static final int DEFAULT_CONCURRENCY;

static {
    // DEFAULT_CONCURRENCY is taken from the lookup below.
    DEFAULT_CONCURRENCY = (int) ErrorReporting.getSystemPropertyLong("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, 2147483647L);
}
}
