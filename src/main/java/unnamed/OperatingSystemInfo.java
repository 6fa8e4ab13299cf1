/*
 * Value object that describes an operating system by platform code, version, build version and
 * jailbroken flag. It compares field by field, hashes to match and prints a readable toString.
 */
package unnamed;

public final class OperatingSystemInfo extends SessionOperatingSystem {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SessionOperatingSystem) {
            final OperatingSystemInfo operatingSystemInfo = (OperatingSystemInfo) o;
            // version and buildVersion are dereferenced here and in hashCode, so neither may be
            // null.
            if (platform == operatingSystemInfo.platform && version.equals(operatingSystemInfo.version) && buildVersion.equals(operatingSystemInfo.buildVersion) && jailbroken == operatingSystemInfo.jailbroken) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003. Each field is XORed into the running value, which is then multiplied
        // by 1000003, and platform enters as its int value.
        final int n2 = 0xF4243;
        final int platform = this.platform;
        final int hashCode = this.version.hashCode();
        final int hashCode2 = this.buildVersion.hashCode();
        int n3;
        if (this.jailbroken) {
            // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
            n3 = 1231;
        }
        else {
            n3 = 1237;
        }
        return n3 ^ (((n2 ^ platform) * 1000003 ^ hashCode) * 1000003 ^ hashCode2) * 1000003;
    }

    @Override
    public final String toString() {
        final StringBuilder append = new StringBuilder("OperatingSystem{platform=").append(this.platform).append(", version=").append(this.version).append(", buildVersion=").append(this.buildVersion).append(", jailbroken=").append(this.jailbroken);
        final String s = "}";
        return append.append(s).toString();
    }

    /**
     * The parameter order differs from the field order: jailbroken comes before buildVersion.
     */
    public OperatingSystemInfo(final int platform, final String version, final boolean jailbroken, final String buildVersion) {
        super();
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

}
