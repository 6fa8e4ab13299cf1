/*
 * Holds a session, configuration, browser SDK version, SDK name and action as nullable values,
 * with a hand-written toString that prints each field in order under the label "Dd".
 */
package unnamed

data class SdkContext(
    @JvmField val session: SessionInfo?,
    @JvmField val configuration: Configuration?,
    @JvmField val browserSdkVersion: String?,
    @JvmField val sdkName: String?,
    @JvmField val action: DdActionInfo?,
) {
    /**
     * Replaces the data-class default string, so the output begins "Dd(" rather than the class
     * name.
     */
    override fun toString(): String {
        val builder = StringBuilder("Dd(session=")
        builder.append(session)
        builder.append(", configuration=")
        builder.append(configuration)
        builder.append(", browserSdkVersion=")
        StringConcat.appendAll(builder, browserSdkVersion, ", sdkName=", sdkName, ", action=")
        return builder.append(action).append(")").toString()
    }
}
