/*
 * Holds OS name, version, optional build and major version, printed under the label Os.
 */
package unnamed

data class OsInfo4(
    val name: String,
    val version: String,
    val build: String?,
    val versionMajor: String,
) {
    override fun toString(): String {
        return "Os(name=$name, version=$version, build=$build, versionMajor=$versionMajor)"
    }
}
