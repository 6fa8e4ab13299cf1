/*
 * Holds an operating system's name, version, optional build and major version.
 */
package unnamed

data class Os2(val name: String, val version: String, val build: String? = null, val versionMajor: String)
