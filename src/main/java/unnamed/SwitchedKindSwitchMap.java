/*
 * Builds a lookup table from SwitchedKind ordinals to case numbers 1 to 9 for switch statements
 * over that enum. Any ordinal left unassigned stays 0, which selects the default case. Each
 * assignment sits in its own try, so a NoSuchFieldError leaves only that one entry at 0 while the
 * rest still load.
 */
package unnamed;

// Switch table for SwitchedKind; reading the companion only forces the enum's class initialization.
public abstract class SwitchedKindSwitchMap
{
    public static final int[] $SwitchMap$unnamed$SwitchedKind;

    static {
        // Sized by the enum's value count, which must be at least 11, because an index past the
        // end throws ArrayIndexOutOfBoundsException and these catches do not handle it.
        final int[] ordinals = new int[SwitchedKind.values().length];
        try {
            final SwitchedKindCompanion companion = SwitchedKind.Companion;
            // Example: ordinal 6 maps to case 1 and ordinal 2 to case 7, while ordinals 0 and 1
            // stay 0.
            ordinals[6] = 1;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            final SwitchedKindCompanion companion = SwitchedKind.Companion;
            ordinals[5] = 2;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            final SwitchedKindCompanion companion = SwitchedKind.Companion;
            ordinals[7] = 3;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            final SwitchedKindCompanion companion = SwitchedKind.Companion;
            ordinals[8] = 4;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            final SwitchedKindCompanion companion = SwitchedKind.Companion;
            ordinals[9] = 5;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            final SwitchedKindCompanion companion = SwitchedKind.Companion;
            ordinals[10] = 6;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            final SwitchedKindCompanion companion = SwitchedKind.Companion;
            ordinals[2] = 7;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            final SwitchedKindCompanion companion = SwitchedKind.Companion;
            ordinals[3] = 8;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            final SwitchedKindCompanion companion = SwitchedKind.Companion;
            ordinals[4] = 9;
        }
        catch (NoSuchFieldError ignored) {
        }
        // The table is published only after every entry has been attempted.
        $SwitchMap$unnamed$SwitchedKind = ordinals;
    }
}
