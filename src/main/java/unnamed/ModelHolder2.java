/*
 * Holds one SwitchingProvider, fixed at construction, as the public model field.
 */
package unnamed;

public final class ModelHolder2 {
    public final SwitchingProvider model;

    public ModelHolder2(SwitchingProvider switchingProvider) {
        this.model = switchingProvider;
    }
}
