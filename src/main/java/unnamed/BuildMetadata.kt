package unnamed

/**
 * Visible only within this file. Equality compares all four strings.
 */
private data class BuildMetadata(
    val environmentName: String,
    val versionName: String,
    val gitRevision: String,
    val deviceId: String
)
