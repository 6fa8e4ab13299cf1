package unnamed;

/**
 * Builds a Result from an untyped input and the listener it reports to.
 */
public interface Factory2 {
    Result create(Object obj, EventListener8 listener);
}
