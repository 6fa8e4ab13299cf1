/*
 * An immutable record of one resource event, carrying application, session and view data plus
 * optional context fields. equals and copy come from the data class. hashCode and toString are
 * written out so that source, held as an int code, is hashed through EnumHashing and printed by
 * name through ResourceSources.
 */
package unnamed

data class ResourceEvent(
    val date: Long,
    val application: ApplicationInfo,
    val service: String?,
    val version: String?,
    val buildVersion: String?,
    val buildId: String?,
    val ddtags: String?,
    val session: SessionInfo,
    // Enum value stored as an int code, 0 when absent
    val source: Int,
    val view: ViewInfo,
    val usr: UserIdentity?,
    val account: AccountInfo?,
    val connectivity: ConnectivityInfo?,
    val display: DisplayInfo?,
    val synthetics: SyntheticsInfo?,
    val ciTest: CiTest?,
    val os: OsInfo?,
    val device: DeviceInfo?,
    val dd: DdInfo,
    val context: ContextInfo?,
    val action: Action?,
    val container: ContainerInfo?,
    val resource: Resource
) {
    /**
     * Folds the 23 fields in declared order, multiplying by 31 at each step and counting null
     * fields as 0. With Int overflow wrapping, date's hash ends up multiplied by 31^22.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + application.hashCode()
        result = 31 * result + (service?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (buildVersion?.hashCode() ?: 0)
        result = 31 * result + (buildId?.hashCode() ?: 0)
        result = 31 * result + (ddtags?.hashCode() ?: 0)
        result = 31 * result + session.hashCode()
        // A zero code adds 0, the same as an absent nullable field; nonzero codes go through
        // EnumHashing.hashOf.
        result = 31 * result + (if (source == 0) 0 else EnumHashing.hashOf(source))
        result = 31 * result + view.hashCode()
        result = 31 * result + (usr?.hashCode() ?: 0)
        result = 31 * result + (account?.hashCode() ?: 0)
        result = 31 * result + (connectivity?.hashCode() ?: 0)
        result = 31 * result + (display?.hashCode() ?: 0)
        result = 31 * result + (synthetics?.hashCode() ?: 0)
        result = 31 * result + (ciTest?.hashCode() ?: 0)
        result = 31 * result + (os?.hashCode() ?: 0)
        result = 31 * result + (device?.hashCode() ?: 0)
        result = 31 * result + dd.hashCode()
        result = 31 * result + (context?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (container?.hashCode() ?: 0)
        result = 31 * result + resource.hashCode()
        return result
    }

    override fun toString(): String {
        // source is printed by the name ResourceSources gives its code rather than as the raw int.
        return "ResourceEvent(date=$date, application=$application, service=$service, version=$version" +
            ", buildVersion=$buildVersion, buildId=$buildId, ddtags=$ddtags, session=$session" +
            ", source=${ResourceSources.nameOf(source)}, view=$view, usr=$usr, account=$account" +
            ", connectivity=$connectivity, display=$display, synthetics=$synthetics, ciTest=$ciTest" +
            ", os=$os, device=$device, dd=$dd, context=$context, action=$action, container=$container" +
            ", resource=$resource)"
    }
}
