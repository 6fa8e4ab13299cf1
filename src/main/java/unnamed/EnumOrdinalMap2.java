/*
 * A static initializer builds int arrays indexed by enum ordinal that hold the case numbers for
 * switches over NotificationType and NotificationCategory. Each slot is filled inside its own try
 * block, so a NoSuchFieldError on one constant leaves only that slot at zero and the other slots
 * are still filled. The NotificationType table is published through the public static field once
 * both of its slots have been tried.
 */
package unnamed;

// Switch lookup tables mapping enum ordinals to case numbers.
public abstract class EnumOrdinalMap2 {
    public static final int[] $SwitchMap$unnamed$NotificationType;

    static {
        // Sizing the array from values() gives it one slot per constant; any slot never assigned
        // stays 0, which matches no case label.
        int[] typeCases = new int[NotificationType.values().length];
        try {
            typeCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NotificationType type = NotificationType.UNRECOGNIZED_NOTIFICATION_TYPE;
            typeCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$NotificationType = typeCases;
        int[] categoryCases = new int[NotificationCategory.values().length];
        try {
            categoryCases[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NotificationCategory category = NotificationCategory.ACCOUNT_UPDATES;
            categoryCases[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            NotificationCategory category = NotificationCategory.ACCOUNT_UPDATES;
            categoryCases[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            NotificationCategory category = NotificationCategory.ACCOUNT_UPDATES;
            categoryCases[7] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
