package unnamed;

/**
 * Rules for which HTTP responses may be stored in the response cache.
 */
public interface ResponseCachePolicy {
}
