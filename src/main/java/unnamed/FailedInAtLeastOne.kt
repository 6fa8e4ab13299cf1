/*
 * Immutable LoadResult holding settings, build metadata, language, server names, plan, brand and
 * banner data for one load.
 */
package unnamed

data class FailedInAtLeastOne(
    val optionsWithCopyKnown: Map<*, *>,
    val header: Header2?,
    val buildMetadata: BuildMetadata,
    val selectedLanguageName: String,
    val currentQaServer: String,
    val currentAuth0Server: String,
    val subscriptionPlanInfo: ConfigBase?,
    val brandIdentity: BrandIdentity,
    val bannerType: TierType?,
    val fableFreeEnabled: Boolean
) : LoadResult()
