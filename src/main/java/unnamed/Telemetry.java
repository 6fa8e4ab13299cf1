/*
 * Holds one telemetry record: device, OS and usage information plus a map of additional
 * properties. equals and hashCode cover all four fields, and toString prints them in that order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class Telemetry {

    public static final String[] PROPERTY_NAMES = {"device", "os", "type", "usage"};

    public final DeviceInfo device;
    public final OsInfo os;
    public final DateFormatter usage;
    public final LinkedHashMap additionalProperties;


    /**
     * The map reference is stored as given, so later changes to that map change equals, hashCode
     * and toString. No argument is checked, and equals and hashCode require all four to be
     * non-null.
     */
    public Telemetry(DeviceInfo device, OsInfo os, DateFormatter usage, LinkedHashMap additionalProperties) {
        this.device = device;
        this.os = os;
        this.usage = usage;
        this.additionalProperties = additionalProperties;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof Telemetry) {
                Telemetry that = (Telemetry) obj;
                if (this.device.equals(that.device)) {
                    if (this.os.equals(that.os)) {
                        if (this.usage.equals(that.usage)) {
                            if (this.additionalProperties.equals(that.additionalProperties)) {
                                return true;
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Combines the fields with the usual 31 multiplier; e.g. field hashes 1, 2, 3 and 4 give
     * ((1*31+2)*31+3)*31+4 = 31810.
     */
    public final int hashCode() {
        return ((((this.device.hashCode() * 31) + this.os.hashCode()) * 31 + this.usage.hashCode()) * 31) + this.additionalProperties.hashCode();
    }

    public final String toString() {
        return "Telemetry(device=" + this.device + ", os=" + this.os + ", usage=" + this.usage + ", additionalProperties=" + this.additionalProperties + ")";
    }
}
