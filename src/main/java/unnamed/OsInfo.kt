/*
 * Operating system details: build, name and version, each possibly null.
 */
package unnamed

data class OsInfo(
    val build: String?,
    val name: String?,
    val version: String?
) {
    override fun toString(): String = "Os(build=$build, name=$name, version=$version)"
}
