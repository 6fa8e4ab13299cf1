/*
 * Abstract factory whose single method supplies a ViewSource.
 */
package unnamed;

public abstract class ProviderSource {
    public abstract ViewSource create();
}
