package unnamed;

/**
 * The alignment source AlignmentChangeListener listens to (AppComponent's alignmentSourceProvider).
 */
public interface AlignmentSource {
}
