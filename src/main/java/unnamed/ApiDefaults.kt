package unnamed

/** Applied once the API address is set: logs where the app's requests go. */
object ApiDefaults {
    @JvmStatic
    fun apply() {
        Logger.info("ApiUtils", "API endpoint " + ApiUtils.scheme + "://" + ApiUtils.host + ApiUtils.basePath)
    }
}
