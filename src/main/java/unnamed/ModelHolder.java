/*
 * Wraps a single Model in a final field set once by the constructor.
 */
package unnamed;

public final class ModelHolder {
    public final Model model;

    public ModelHolder(final Model model) {
        this.model = model;
    }
}
