package unnamed;

/**
 * Label with two required ints and an optional third.
 */
public final class LabelSpec {
    public final String label;
    public final int firstValue;
    public final int secondValue;
    public final int extraValue;

    public LabelSpec(String str, int i, int i2) {
        this.label = str;
        this.firstValue = i;
        this.secondValue = i2;
        // The three-argument form sets extraValue to -1, which callers cannot tell apart from an
        // explicit -1.
        this.extraValue = -1;
    }

    public LabelSpec(String str, int i, int i2, int i3) {
        this.label = str;
        this.firstValue = i;
        this.secondValue = i2;
        this.extraValue = i3;
    }
}
