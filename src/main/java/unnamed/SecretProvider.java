package unnamed;

/**
 * Supplies the build's hidden values; {@link StringDecoder} is the one the build configuration uses.
 */
public interface SecretProvider {
}
