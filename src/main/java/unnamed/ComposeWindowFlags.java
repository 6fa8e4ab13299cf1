/*
 * Value object describing a window by a packed int of flags, whether it inherits security from its
 * owner and whether clipping is on. Back-press dismissal, outside-click dismissal and the window
 * type 1002 are fixed for every instance. The four-argument constructor builds the flags from its
 * options and passes them, with an Inherit check, to the two-argument constructor.
 */
package unnamed;

public final class ComposeWindowFlags {
    public final boolean inheritSecurity;
    public final boolean dismissOnBack = true;
    public final boolean dismissOnOutsideClick = true;
    public final boolean clipEnabled;
    public final int windowType = 1002;
    public final int flags;

    /**
     * inheritSecurity is true only for SecurePolicy.Inherit; z and z2 affect only the flag bits,
     * and clipEnabled ends up true either way.
     */
    public ComposeWindowFlags(boolean z, SecurePolicy securePolicy, boolean z2, int i) {
        this(windowFlags(z, securePolicy, z2), securePolicy == SecurePolicy.Inherit);
    }

    // Builds the window layout flags from the focus, security and clipping options.
    private static int windowFlags(boolean z, SecurePolicy securePolicy, boolean z2) {
        // Example: z false, SecureOn, z2 false gives 262152 | 0x2000 | 0x200 = 270856.
        PopupSpec popupSpec = PopupDefaults.DEFAULT;
        int flags;
        // The unfocused case (z false) adds bit 8 on top of the 262144 base that both cases share.
        if (!z) {
            flags = 262152;
        } else {
            flags = 262144;
        }
        if (securePolicy == SecurePolicy.SecureOn) {
            flags |= 0x2000;
        }
        // Only a false z2 adds 0x200.
        return !z2 ? flags | 0x200 : flags;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ComposeWindowFlags) {
            ComposeWindowFlags composeWindowFlags = (ComposeWindowFlags) obj;
            // All six fields take part, matching the fields folded into hashCode.
            if (this.flags == composeWindowFlags.flags && this.inheritSecurity == composeWindowFlags.inheritSecurity && this.dismissOnBack == composeWindowFlags.dismissOnBack && this.dismissOnOutsideClick == composeWindowFlags.dismissOnOutsideClick && this.clipEnabled == composeWindowFlags.clipEnabled && this.windowType == composeWindowFlags.windowType) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Starts from flags times 31, folds each of the four booleans and then a constant false
        // through HashUtils.hashBoolean with 31, adds windowType and multiplies the sum by 31.
        return (HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashBoolean(this.flags * 31, 31, this.inheritSecurity), 31, this.dismissOnBack), 31, this.dismissOnOutsideClick), 31, this.clipEnabled), 31, false) + this.windowType) * 31;
    }

    /**
     * Takes already-built flags and sets clipEnabled to true; the other booleans and the window
     * type come from their initializers.
     */
    public ComposeWindowFlags(int i, boolean z) {
        this.flags = i;
        this.inheritSecurity = z;
        this.clipEnabled = true;
    }
}
