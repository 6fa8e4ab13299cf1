/*
 * Holds an immutable snapshot of nine network flags, covering transport types, captive portal,
 * unmetered and airplane mode. The masked constructor is the deserialization entry point and
 * rejects input that lacks any field. The plain constructor builds states directly, as
 * withAirplaneMode does when it copies a state with one flag changed. Equality and hashing cover
 * all nine flags, so two snapshots with the same flags compare equal and hash alike.
 */
package unnamed;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class NetworkCapabilitiesState {
    public static final NetworkCapabilitiesStateCompanion Companion = new NetworkCapabilitiesStateCompanion();
    public final boolean hasInternet;
    public final boolean hasWifi;
    public final boolean hasCellular;
    public final boolean hasEthernet;
    public final boolean hasVpn;
    public final boolean hasBluetooth;
    public final boolean behindCaptivePortal;
    public final boolean unmetered;
    public final boolean airplaneMode;

    public NetworkCapabilitiesState(int seenFields, boolean hasInternet, boolean hasWifi, boolean hasCellular, boolean hasEthernet,
            boolean hasVpn, boolean hasBluetooth, boolean behindCaptivePortal, boolean unmetered, boolean airplaneMode) {
        // All nine fields must be present.
        if (511 != (seenFields & 0x1ff)) {
            // Each of the nine low bits of seenFields marks one field as read, and 511 has all
            // nine set. Bits above the ninth are masked off and do not matter. For example, 255
            // leaves the ninth bit clear, so the masked value differs from 511 and the
            // missing-field exception is raised with the serializer's descriptor.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 511, NetworkCapabilitiesStateSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.hasInternet = hasInternet;
        this.hasWifi = hasWifi;
        this.hasCellular = hasCellular;
        this.hasEthernet = hasEthernet;
        this.hasVpn = hasVpn;
        this.hasBluetooth = hasBluetooth;
        this.behindCaptivePortal = behindCaptivePortal;
        this.unmetered = unmetered;
        this.airplaneMode = airplaneMode;
    }

    /**
     * Copies every flag from state except airplaneMode, which takes the argument. It goes through
     * the plain constructor, so no presence mask is needed.
     */
    public static NetworkCapabilitiesState withAirplaneMode(NetworkCapabilitiesState state, boolean airplaneMode) {
        boolean hasInternet = state.hasInternet;
        boolean hasWifi = state.hasWifi;
        boolean hasCellular = state.hasCellular;
        boolean hasEthernet = state.hasEthernet;
        boolean hasVpn = state.hasVpn;
        boolean hasBluetooth = state.hasBluetooth;
        boolean behindCaptivePortal = state.behindCaptivePortal;
        boolean unmetered = state.unmetered;
        state.getClass();
        return new NetworkCapabilitiesState(hasInternet, hasWifi, hasCellular, hasEthernet, hasVpn, hasBluetooth,
                behindCaptivePortal, unmetered, airplaneMode);
    }

    @Override
    public final boolean equals(Object object) {
        // Compares field by field in declaration order and returns at the first difference. The
        // class is final, so the instanceof check admits only this exact type.
        if (this == object) {
            return true;
        }
        if (!(object instanceof NetworkCapabilitiesState)) {
            return false;
        }
        NetworkCapabilitiesState other = (NetworkCapabilitiesState) object;
        if (this.hasInternet != other.hasInternet) {
            return false;
        }
        if (this.hasWifi != other.hasWifi) {
            return false;
        }
        if (this.hasCellular != other.hasCellular) {
            return false;
        }
        if (this.hasEthernet != other.hasEthernet) {
            return false;
        }
        if (this.hasVpn != other.hasVpn) {
            return false;
        }
        if (this.hasBluetooth != other.hasBluetooth) {
            return false;
        }
        if (this.behindCaptivePortal != other.behindCaptivePortal) {
            return false;
        }
        if (this.unmetered != other.unmetered) {
            return false;
        }
        return this.airplaneMode == other.airplaneMode;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in declaration order through HashCodes.combine with factor 31. It starts
        // from hasInternet's hash times 31 and adds airplaneMode's hash last, so states equal
        // under equals hash alike.
        int i = HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(
                HashCodes.combine(Boolean.hashCode(this.hasInternet) * 31, 31, this.hasWifi), 31, this.hasCellular), 31,
                this.hasEthernet), 31, this.hasVpn), 31, this.hasBluetooth), 31, this.behindCaptivePortal), 31, this.unmetered);
        return Boolean.hashCode(this.airplaneMode) + i;
    }

    @Override
    public final String toString() {
        boolean hasInternet = this.hasInternet;
        StringBuilder builder = ToStringBuilders.startWithTwoBooleans("(hasInternet = ", ", WiFI = ", hasInternet, this.hasWifi, ", Cellular = ");
        ToStringParts.appendTwoBooleans(builder, this.hasCellular, ", Ethernet = ", this.hasEthernet, ", VPN = ");
        ToStringParts.appendTwoBooleans(builder, this.hasVpn, ", Bluetooth = ", this.hasBluetooth, ", Validated = ");
        ToStringParts.appendTwoBooleans(builder, hasInternet, ", Behind captive = ", this.behindCaptivePortal, ", Unmetered = ");
        return builder.append(this.unmetered).append(", Airplane = ").append(this.airplaneMode).append(")").toString();
    }

    /**
     * Builds a state without the presence check; callers pass all nine flags directly.
     */
    public NetworkCapabilitiesState(boolean hasInternet, boolean hasWifi, boolean hasCellular, boolean hasEthernet, boolean hasVpn, boolean hasBluetooth, boolean behindCaptivePortal, boolean unmetered, boolean airplaneMode) {
        this.hasInternet = hasInternet;
        this.hasWifi = hasWifi;
        this.hasCellular = hasCellular;
        this.hasEthernet = hasEthernet;
        this.hasVpn = hasVpn;
        this.hasBluetooth = hasBluetooth;
        this.behindCaptivePortal = behindCaptivePortal;
        this.unmetered = unmetered;
        this.airplaneMode = airplaneMode;
    }
}
