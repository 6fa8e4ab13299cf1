/*
 * Keeps one FeatureHelper, fixed at construction.
 */
package unnamed;

public final class IacHolder {
    public final FeatureHelper delegate;

    public IacHolder(FeatureHelper delegate) {
        this.delegate = delegate;
    }
}
