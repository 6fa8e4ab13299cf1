/*
 * Maps PlanMoveModel.Direction ordinals to switch case numbers, built once at class load.
 */
package unnamed;

public abstract class PlanSwitchMaps {
    public static final int[] $SwitchMap$unnamed$PlanMoveModel$Direction;

    static {
        // Sized by the enum present at run time, so directions without a case stay 0.
        int[] directionMap = new int[PlanMoveModel.Direction.values().length];
        try {
            // NoSuchFieldError is caught so a constant missing at run time leaves its slot 0
            // instead of failing class initialization.
            directionMap[PlanMoveModel.Direction.MOVING_TO_PLUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            directionMap[PlanMoveModel.Direction.MOVING_TO_STANDARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$PlanMoveModel$Direction = directionMap;
        int[] kindMap = new int[ContentKind.values().length];
        try {
            kindMap[5] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentKind kind = ContentKind.DOCUMENT;
            kindMap[9] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentKind kind = ContentKind.DOCUMENT;
            kindMap[10] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
