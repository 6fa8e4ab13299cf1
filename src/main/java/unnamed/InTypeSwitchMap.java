/*
 * Switch lookup table for FlowDirection with one slot per constant. Slot 0 maps to 1, the others
 * stay 0, and a missing IN constant is tolerated.
 */
package unnamed;

public abstract class InTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$FlowDirection;

    static {
        int[] values = new int[FlowDirection.values().length];
        try {
            FlowDirection direction = FlowDirection.IN;
            values[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FlowDirection = values;
    }
}
