package unnamed;

public abstract class FlowConcurrency {

public static final int DEFAULT_CONCURRENCY;

static {
    // DEFAULT_CONCURRENCY stays 0; the lookup below is not assigned to it.
    DEFAULT_CONCURRENCY = 0;
    ErrorReporting.getSystemPropertyLong("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, 2147483647L);
}
}
