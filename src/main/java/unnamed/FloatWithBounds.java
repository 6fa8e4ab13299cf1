package unnamed;

public final class FloatWithBounds {

    public final Float value;
    public final AnimatedValue animatedValue;

    public FloatWithBounds(Float f, AnimatedValue animatedValue) {
        this.value = f;
        this.animatedValue = animatedValue;
    }
}
