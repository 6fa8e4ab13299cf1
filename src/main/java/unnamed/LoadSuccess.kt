package unnamed

/**
 * Header, plan info and banner type may be absent, and option lists may hold null entries.
 */
data class LoadSuccess(

    val optionsWithCopy: Map<MenuRowsTypeName, List<DebugOption?>>,
    val header: Header?,
    val buildMetadata: BuildMetadata,
    val selectedLanguageName: String,
    val currentQaServer: String,
    val currentAuth0Server: String,
    val subscriptionPlanInfo: PlanStatus?,
    val brandIdentity: BrandIdentity,
    val bannerType: TierType?,
    val freeTierEnabled: Boolean
) : SubscriptionData()
