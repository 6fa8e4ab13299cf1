/*
 * An immutable snapshot of seven connectivity flags with value equality. Two models are equal only
 * when every flag matches. hashCode and toString fold the flags in constructor order.
 */
package unnamed;

public final class NetworkStatusModel {
    public final boolean hasBluetooth;
    public final boolean hasCellular;
    public final boolean hasEthernet;
    public final boolean hasInternet;
    public final boolean hasWifi;
    public final boolean isAirplane;
    public final boolean isNotMetered;

    /**
     * The parameter order is hasInternet, hasWifi, hasCellular, hasEthernet, hasBluetooth,
     * isNotMetered, isAirplane, which differs from the order the fields are declared in, so
     * positional callers must follow it.
     */
    public NetworkStatusModel(boolean hasInternet, boolean hasWifi, boolean hasCellular, boolean hasEthernet, boolean hasBluetooth, boolean isNotMetered, boolean isAirplane) {
        this.hasInternet = hasInternet;
        this.hasWifi = hasWifi;
        this.hasCellular = hasCellular;
        this.hasEthernet = hasEthernet;
        this.hasBluetooth = hasBluetooth;
        this.isNotMetered = isNotMetered;
        this.isAirplane = isAirplane;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkStatusModel)) {
            return false;
        }
        NetworkStatusModel networkStatusModel = (NetworkStatusModel) obj;
        return this.hasInternet == networkStatusModel.hasInternet && this.hasWifi == networkStatusModel.hasWifi && this.hasCellular == networkStatusModel.hasCellular && this.hasEthernet == networkStatusModel.hasEthernet && this.hasBluetooth == networkStatusModel.hasBluetooth && this.isNotMetered == networkStatusModel.isNotMetered && this.isAirplane == networkStatusModel.isAirplane;
    }

    @Override
    public final int hashCode() {
        // Reads from the inside out: it starts from hasInternet's hash times 31, then
        // HashCodes.addBoolean folds in wifi, cellular, ethernet, bluetooth and not-metered in
        // turn, each step taking 31. isAirplane's hash is added last, with no multiply.
        return Boolean.hashCode(this.isAirplane) + HashCodes.addBoolean(HashCodes.addBoolean(HashCodes.addBoolean(HashCodes.addBoolean(HashCodes.addBoolean(Boolean.hashCode(this.hasInternet) * 31, 31, this.hasWifi), 31, this.hasCellular), 31, this.hasEthernet), 31, this.hasBluetooth), 31, this.isNotMetered);
    }

    @Override
    public final String toString() {
        // Labels and values alternate here: each call's last string is the label for the value
        // that the next call appends, so these calls must stay in this order.
        StringBuilder builder = ToStringBuilders.startWithTwoBooleans("NetworkStatusModel(hasInternet=", ", hasWifi=", this.hasInternet, this.hasWifi, ", hasCellular=");
        ToStringParts.appendTwoBooleans(builder, this.hasCellular, ", hasEthernet=", this.hasEthernet, ", hasBluetooth=");
        ToStringParts.appendTwoBooleans(builder, this.hasBluetooth, ", isNotMetered=", this.isNotMetered, ", isAirplane=");
        return StringBuilderUtil.appendAndBuild(builder, this.isAirplane, ")");
    }
}
