package unnamed;

/**
 * Maps each Direction ordinal to a case number, 1 for MOVING_TO_PLUS and 2 for MOVING_TO_STANDARD.
 * Other entries stay 0, and the catches let the table build even if a constant is absent.
 */
public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$unnamed$PlanTransition$Direction;

    static {
        int[] ordinals = new int[PlanTransition.Direction.values().length];
        try {
            ordinals[PlanTransition.Direction.MOVING_TO_PLUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[PlanTransition.Direction.MOVING_TO_STANDARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$PlanTransition$Direction = ordinals;
    }
}
