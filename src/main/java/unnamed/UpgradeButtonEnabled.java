/*
 * Button-state value whose equals, hashCode and toString do not read the flag passed to the
 * superclass: any two instances are equal, hash like true, and print as enabled.
 */
package unnamed;

public final class UpgradeButtonEnabled extends ButtonEnabledBase {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpgradeButtonEnabled)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    public final String toString() {
        return "Upgrade(_buttonEnabled=true)";
    }

    public UpgradeButtonEnabled(boolean z) {
        super(z);
    }
}
