package unnamed;

/**
 * The one instance logout reads before it clears the pending marks (RunnableTask); it is created
 * lazily, when LazyHolder is first read.
 */
public final class Transaction3 {
    Transaction3() {
    }
}
