/*
 * Holds one action event record: timestamp, application, session, view, SDK info and action are
 * required, and build, user, account, device, environment and context details are optional.
 * Equality, hashing and text are written by hand. The integer source goes through
 * AnalyticsTracker3 in hashCode and toString instead of being used raw.
 */
package unnamed

class ActionEvent(
    val date: Long,
    val application: ActionEventApplication,
    val service: String?,
    val version: String?,
    val buildVersion: String?,
    val buildId: String?,
    val ddtags: String?,
    val session: ActionEventSession,
    val source: Int,
    val view: ActionEventView,
    val usr: Usr?,
    val account: ActionEventAccount?,
    val connectivity: ConnectivityInfo?,
    val display: ActionEventDisplay?,
    val synthetics: Synthetics2?,
    val ciTest: CiTest2?,
    val os: OsInfo4?,
    val device: ActionEventDevice?,
    val sdkInfo: SdkContext,
    val context: ActionEventContext?,
    val container: ActionEventContainer?,
    val action: ActionEventAction
) {
    /**
     * Two events are equal only if all 22 properties match, where nullable ones match when both
     * are null. The chain follows declaration order and returns false at the first mismatch, so
     * later nested equals calls are skipped.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionEvent) {
            return false
        }
        val event: ActionEvent = other as ActionEvent
        if (date != event.date) {
            return false
        } else if (application != event.application) {
            return false
        } else if (service != event.service) {
            return false
        } else if (version != event.version) {
            return false
        } else if (buildVersion != event.buildVersion) {
            return false
        } else if (buildId != event.buildId) {
            return false
        } else if (ddtags != event.ddtags) {
            return false
        } else if (session != event.session) {
            return false
        } else if (source != event.source) {
            return false
        } else if (view != event.view) {
            return false
        } else if (usr != event.usr) {
            return false
        } else if (account != event.account) {
            return false
        } else if (connectivity != event.connectivity) {
            return false
        } else if (display != event.display) {
            return false
        } else if (synthetics != event.synthetics) {
            return false
        } else if (ciTest != event.ciTest) {
            return false
        } else if (os != event.os) {
            return false
        } else if (device != event.device) {
            return false
        } else if (sdkInfo != event.sdkInfo) {
            return false
        } else if (context != event.context) {
            return false
        } else if (container != event.container) {
            return false
        } else if (action != event.action) {
            return false
        } else return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next hash, with 0 for a null. For
     * ciTest and context only the inner id and data are hashed, so equal events keep equal hashes
     * as long as equal ciTest and context objects carry equal id and data.
     */
    override fun hashCode(): Int {
        var result = java.lang.Long.hashCode(date)
        result = 31 * result + application.hashCode()
        result = 31 * result + (service?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (buildVersion?.hashCode() ?: 0)
        result = 31 * result + (buildId?.hashCode() ?: 0)
        result = 31 * result + (ddtags?.hashCode() ?: 0)
        result = 31 * result + session.hashCode()
        // A source of 0 adds 0, and any other value is hashed through AnalyticsTracker3.hashOf.
        result = 31 * result + (if (source == 0) 0 else AnalyticsTracker3.hashOf(source))
        result = 31 * result + view.hashCode()
        result = 31 * result + (usr?.hashCode() ?: 0)
        result = 31 * result + (account?.hashCode() ?: 0)
        result = 31 * result + (connectivity?.hashCode() ?: 0)
        result = 31 * result + (display?.hashCode() ?: 0)
        result = 31 * result + (synthetics?.hashCode() ?: 0)
        result = 31 * result + (ciTest?.id?.hashCode() ?: 0)
        result = 31 * result + (os?.hashCode() ?: 0)
        result = 31 * result + (device?.hashCode() ?: 0)
        result = 31 * result + sdkInfo.hashCode()
        result = 31 * result + (context?.data?.hashCode() ?: 0)
        result = 31 * result + (container?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        return result
    }

    /**
     * Builds the text in two pieces, the first five properties and then the rest, and lists every
     * property in declaration order.
     */
    override fun toString(): String {
        val type = "ActionEvent(" +
            "date=" + date + ", " +
            "application=" + application + ", " +
            "service=" + service + ", " +
            "version=" + version + ", " +
            "buildVersion=" + buildVersion
        return type + ", " +
            "buildId=" + buildId + ", " +
            "ddtags=" + ddtags + ", " +
            "session=" + session + ", " +
            "source=" + AnalyticsTracker3.nameOf(source) + ", " +
            "view=" + view + ", " +
            "usr=" + usr + ", " +
            "account=" + account + ", " +
            "connectivity=" + connectivity + ", " +
            "display=" + display + ", " +
            "synthetics=" + synthetics + ", " +
            "ciTest=" + ciTest + ", " +
            "os=" + os + ", " +
            "device=" + device + ", " +
            "dd=" + sdkInfo + ", " +
            "context=" + context + ", " +
            "container=" + container + ", " +
            "action=" + action + ")"
    }
}
