package unnamed;

/**
 * A reflected element that declares members, such as a class.
 */
public interface ClassifierBase {
}
