package unnamed

/**
 * The settings screen's loaded data: each option row with its copy (the row's text), the header,
 * build metadata, the values shown beside some rows, plan info and banner type (these three may be
 * absent).
 */
data class LoadSuccess(

    val optionsWithCopy: Map<SettingKey, String>,
    val header: Header2?,
    val buildMetadata: BuildMetadata,
    val selectedLanguageName: String,
    val currentQaServer: String,
    val currentAuth0Server: String,
    val subscriptionPlanInfo: ConfigBase?,
    val brandIdentity: BrandIdentity,
    val bannerType: TierType?,
    val freeTierEnabled: Boolean
)
