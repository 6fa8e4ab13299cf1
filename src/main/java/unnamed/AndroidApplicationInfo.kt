package unnamed

import android.os.Build

/**
 * Details of the Application Package.
 *
 * @param packageName name of the package
 * @param versionName version name of the package
 * @param appBuildVersion build version of the app
 * @param currentProcessDetails details of the current process
 * @param appProcessDetails details of the app's processes
 */
internal class AndroidApplicationInfo(
  val packageName: String,
  val versionName: String,
  val appBuildVersion: String,
  val currentProcessDetails: ProcessDetails,
  val appProcessDetails: ArrayList<ProcessDetails>
) {

  /** Always the manufacturer of the device the app runs on. */
  val deviceManufacturer: String
    get() = Build.MANUFACTURER

  /**
   * Equality depends on five stored properties plus deviceManufacturer.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AndroidApplicationInfo) {
      return false
    }
    // deviceManufacturer comes from Build.MANUFACTURER, not from a stored property, so within one
    // device it always matches.
    return packageName == other.packageName &&
      versionName == other.versionName &&
      appBuildVersion == other.appBuildVersion &&
      deviceManufacturer == other.deviceManufacturer &&
      currentProcessDetails == other.currentProcessDetails &&
      appProcessDetails == other.appProcessDetails
  }

  /**
   * Uses the same properties as equals, combined with the usual 31 multiplier, so equal objects
   * hash alike.
   */
  override fun hashCode(): Int {
    var result = packageName.hashCode()
    result = 31 * result + versionName.hashCode()
    result = 31 * result + appBuildVersion.hashCode()
    result = 31 * result + deviceManufacturer.hashCode()
    result = 31 * result + currentProcessDetails.hashCode()
    // appProcessDetails is a mutable ArrayList; changing it after this object is used as a hash
    // key changes its hash.
    result = 31 * result + appProcessDetails.hashCode()
    return result
  }

  override fun toString(): String {
    return "AndroidApplicationInfo(packageName=$packageName, versionName=$versionName, " +
      "appBuildVersion=$appBuildVersion, deviceManufacturer=$deviceManufacturer, " +
      "currentProcessDetails=$currentProcessDetails, appProcessDetails=$appProcessDetails)"
  }
}
