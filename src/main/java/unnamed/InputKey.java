/*
 * A value key that pairs a remote destination with the referring control, with equality defined
 * over both fields.
 */
package unnamed;

import com.solvirel.domain.entities.NavigationDestinations;

/**
 * The request of the remote-destination navigation case: the destination (NavigationDestinations,
 * the type IntentNavDestination names RemoteDestination) and the control it was opened from.
 */
public final class InputKey {
    public final NavigationDestinations remoteDestination;
    public final NavigationTarget3 referrer;

    public InputKey(NavigationDestinations remoteDestination, NavigationTarget3 referrer) {
        // A null referrer throws NullPointerException here, before any field is assigned.
        referrer.getClass();
        this.remoteDestination = remoteDestination;
        this.referrer = referrer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InputKey) {
                InputKey inputKey = (InputKey) obj;
                // Destinations are compared with equals, but referrers are compared by identity,
                // so two distinct referrer objects make the keys unequal.
                if (this.remoteDestination.equals(inputKey.remoteDestination) && this.referrer == inputKey.referrer) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies the destination hash by 31 and adds the referrer hash. Int overflow simply
        // wraps around, and this stays consistent with equals because identical referrers have
        // identical hashes.
        return this.referrer.hashCode() + (this.remoteDestination.hashCode() * 31);
    }

    public final String toString() {
        return "Input(remoteDestination=" + this.remoteDestination + ", referrer=" + this.referrer + ")";
    }
}
