/*
 * Immutable label text with two int values and an optional third.
 */
package unnamed;

public final class LabelSpec {
    public final String label;
    public final int firstValue;
    public final int secondValue;
    public final int extraValue;

    /**
     * Sets extraValue to -1 when no third value is given.
     */
    public LabelSpec(String label, int firstValue, int secondValue) {
        this.label = label;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.extraValue = -1;
    }

    public LabelSpec(String label, int firstValue, int secondValue, int extraValue) {
        this.label = label;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.extraValue = extraValue;
    }
}
