/*
 * Carries six nullable SDK diagnostics values with value-based equals, hashCode and toString,
 * where null counts as a value. Two snapshots are equal only when every pair of fields is equal or
 * both null, and the hash is built from the same six fields.
 */
package unnamed

internal class SdkDiagnosticsSnapshot(
    val session: SessionInfo?,
    val configuration: ConfigurationInfo?,
    val browserSdkVersion: String?,
    val sdkName: String?,
    val discarded: Boolean?,
    val profiling: ProfilingInfo?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SdkDiagnosticsSnapshot) {
            return false
        }
        val read = other
        // Kotlin's != is null-aware here, so two null fields compare equal and a null never equals
        // a non-null value.
        if (this.session != read.session) {
            return false
        }
        if (this.configuration != read.configuration) {
            return false
        }
        if (this.browserSdkVersion != read.browserSdkVersion) {
            return false
        }
        if (this.sdkName != read.sdkName) {
            return false
        }
        if (this.discarded != read.discarded) {
            return false
        }
        if (this.profiling != read.profiling) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val session = this.session
        // Null fields contribute 0, and each earlier field is multiplied by 31 once per later
        // field. For example, with only session set the hash is session.hashCode() times 31^5, and
        // with all fields null it is 0.
        val sessionHash = (session?.hashCode() ?: 0) * 31
        val configuration = this.configuration
        val configurationHash = (sessionHash + (configuration?.hashCode() ?: 0)) * 31
        val browserSdkVersion = this.browserSdkVersion
        val versionHash = (configurationHash + (browserSdkVersion?.hashCode() ?: 0)) * 31
        val sdkName = this.sdkName
        val sdkNameHash = (versionHash + (sdkName?.hashCode() ?: 0)) * 31
        val discarded = this.discarded
        val discardedHash = (sdkNameHash + (discarded?.hashCode() ?: 0)) * 31
        val profiling = this.profiling
        return discardedHash + (profiling?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The text starts with Dd( rather than the class name and lists all six fields in
        // declaration order, printing null for absent ones.
        val builder = "Dd(session=" + this.session + ", configuration=" + this.configuration + ", " + "browserSdkVersion=" + this.browserSdkVersion + ", sdkName=" + this.sdkName + ", " + "discarded=" + this.discarded + ", profiling=" + this.profiling + ")"
        return builder
    }
}
