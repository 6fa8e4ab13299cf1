package unnamed

import com.solvirel.app.features.IDevFeature
import com.solvirel.app.reader0.BuildConfig

/**
 * The package of a brand's app, which a crosslink intent is limited to (IntentNavDestination's
 * createDeepLinkIntent). This build knows only its own package: the brand and build type it was
 * built as give [BuildConfig.APPLICATION_ID]; any other brand or build type gives null, which
 * leaves the intent to every app that handles the link.
 */
object BrandAppPackage {
    @JvmStatic
    fun packageNameFor(brand: BrandIdentity, buildType: IDevFeature.BuildType): String? =
        if (brand == BrandIdentity.fromFlavorName(BuildConfig.FLAVOR_BRAND) && buildType.name == BuildConfig.BUILD_TYPE) {
            BuildConfig.APPLICATION_ID
        } else {
            null
        }
}
