package unnamed

/**
 * Header, plan info and banner type may be absent, and option lists may hold null entries.
 */
data class LoadSuccess(

    val optionsWithCopy: Map<MenuRowsTypeName, List<DebugOption?>>,
    val header: Header2?,
    val buildMetadata: BuildMetadata,
    val selectedLanguageName: String,
    val currentQaServer: String,
    val currentAuth0Server: String,
    val subscriptionPlanInfo: ConfigBase?,
    val brandIdentity: BrandIdentity,
    val bannerType: TierType?,
    val freeTierEnabled: Boolean
) : SubscriptionData()
