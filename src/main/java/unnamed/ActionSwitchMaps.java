/*
 * Holds lookup tables that turn enum ordinals into small case numbers, filled once when the class
 * loads. Each array is sized to its enum's value count, and any slot left at zero matches no case.
 * Each write sits in its own try block, so a NoSuchFieldError from one enum constant reference
 * leaves the other entries filled.
 */
package unnamed;

public abstract class ActionSwitchMaps {
    public static final int[] $SwitchMap$unnamed$ActionTarget;
    public static final int[] $SwitchMap$unnamed$ActionEventType;

    static {
        // Only ordinal 0 gets case 1, so any other target reads 0.
        int[] targetMap = new int[ActionTarget.values().length];
        try {
            targetMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unnamed$ActionTarget = targetMap;
        // Ordinal 3 maps to case 1 and ordinal 4 to case 2; e.g. ordinal 2 reads 0 and matches no
        // case.
        int[] eventTypeMap = new int[ActionEventType.values().length];
        try {
            eventTypeMap[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ActionEventType eventType = ActionEventType.ACTION_BUTTON_CLICK;
            eventTypeMap[4] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unnamed$ActionEventType = eventTypeMap;
        // Ordinals 0 to 4 map to cases 1 to 5, each one above its ordinal.
        int[] eventCategoryMap = new int[ActionEventCategory.values().length];
        try {
            eventCategoryMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ActionEventCategory eventCategory = ActionEventCategory.ACTION_BUTTON_CLICK;
            eventCategoryMap[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ActionEventCategory eventCategory = ActionEventCategory.ACTION_BUTTON_CLICK;
            eventCategoryMap[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ActionEventCategory eventCategory = ActionEventCategory.ACTION_BUTTON_CLICK;
            eventCategoryMap[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ActionEventCategory eventCategory = ActionEventCategory.ACTION_BUTTON_CLICK;
            eventCategoryMap[4] = 5;
        } catch (NoSuchFieldError unused) {
        }
    }
}
