/*
 * Holds five build and device strings as one value with hand-written toString, hashCode and
 * equals. Two instances are equal only when all five strings match, and the hash mixes all five,
 * so equal values also hash alike.
 */
package unnamed

data class BuildInfo(val environment: String, val version: String, val git: String, val deviceId: String, val brand: String) : AbstractValue(), SettingOption {

    override fun toString(): String {
        // The labels in the text end in "Copy" even though the fields do not, giving
        // "BuildInfo(environmentCopy=…, versionCopy=…, …, brandCopy=…)".
        val builder = StringBuilders.start("BuildInfo(environmentCopy=", environment, ", versionCopy=", version, ", gitCopy=")
        StringConcat.appendAll(builder, git, ", deviceIdCopy=", deviceId, ", brandCopy=")
        return TextBuilders.append(builder, brand, ')')
    }

    override fun hashCode(): Int {
        // The environment hash is scaled by 31 before the first combine, and the brand hash is
        // added last without scaling.
        val r = HashUtils.combine(HashUtils.combine(HashUtils.combine(environment.hashCode() * 31, 31, version), 31, git), 31, deviceId)
        return brand.hashCode() + r
    }

    /**
     * Compares the fields in declaration order and returns false at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BuildInfo) {
            return false
        }
        if (environment != other.environment) {
            return false
        }
        if (version != other.version) {
            return false
        }
        if (git != other.git) {
            return false
        }
        if (deviceId != other.deviceId) {
            return false
        }
        if (brand != other.brand) {
            return false
        }
        return true
    }
}
