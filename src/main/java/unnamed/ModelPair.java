/*
 * Immutable pair of one primary and one secondary model.
 */
package unnamed;

public final class ModelPair {
    public final PrimaryModel primary;
    public final SecondaryModel secondary;

    public ModelPair(PrimaryModel primaryModel, SecondaryModel secondaryModel) {
        this.primary = primaryModel;
        this.secondary = secondaryModel;
    }
}
