/*
 * Groups a Datadog RUM long-task session and configuration with optional browser SDK version, SDK
 * name and profiling, and gives it value equality over all five fields.
 */
package unnamed

import com.datadog.android.rum.model.LongTaskEvent.Configuration as DdConfiguration
import com.datadog.android.rum.model.LongTaskEvent.DdSession as RumSession
import com.datadog.android.rum.model.LongTaskEvent.Profiling as ProfilingConfig

public class DdSessionInfo(
    public val session: RumSession?,
    public val configuration: DdConfiguration?,
    public val browserSdkVersion: String? = null,
    public val sdkName: String? = null,
    public val profiling: ProfilingConfig? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DdSessionInfo) return false
        if (session != other.session) return false
        if (configuration != other.configuration) return false
        if (browserSdkVersion != other.browserSdkVersion) return false
        if (sdkName != other.sdkName) return false
        if (profiling != other.profiling) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field counts as 0, and each step multiplies by 31 before adding the next
        // field, matching the field order in equals.
        var result = session?.hashCode() ?: 0
        result = 31 * result + (configuration?.hashCode() ?: 0)
        result = 31 * result + (browserSdkVersion?.hashCode() ?: 0)
        result = 31 * result + (sdkName?.hashCode() ?: 0)
        result = 31 * result + (profiling?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints every field under the "Dd" prefix rather than the class name.
        return "Dd(session=$session, configuration=$configuration, browserSdkVersion=$browserSdkVersion, sdkName=$sdkName, profiling=$profiling)"
    }
}
