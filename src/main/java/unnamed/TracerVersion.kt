/*
 * Holds a tracer version string, printed as Tracer(version=...).
 */
package unnamed

internal data class TracerVersion(val version: String) {
    override fun toString(): String = "Tracer(version=$version)"
}
