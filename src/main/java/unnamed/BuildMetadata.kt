package unnamed

/**
 * Build details: environment, version name, git revision and device id. Equality compares all four strings.
 */
data class BuildMetadata(
    val environmentName: String,
    val versionName: String,
    val gitRevision: String,
    val deviceId: String
)
