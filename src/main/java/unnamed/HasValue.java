package unnamed;

/**
 * Something that carries a wire value, such as the string an enum constant is sent as.
 */
public interface HasValue {
    String getValue();
}
