package unnamed;

/**
 * Builds a result from an untyped input and the listener it reports to (its Result type is in no
 * file, and a unnamed.Result would hide kotlin.Result from the package's Kotlin files: Object here).
 */
public interface Factory2 {
    Object create(Object obj, EventListener8 listener);
}
