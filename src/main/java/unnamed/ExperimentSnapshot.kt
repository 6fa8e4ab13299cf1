/*
 * Bundles gate flags, experiment variants and per-name config maps into one value; EMPTY is a
 * shared instance whose three maps are empty.
 */
package unnamed

data class ExperimentSnapshot(
    val gates: Map<String, Boolean>,
    val experimentVariants: Map<String, String>,
    val configs: Map<String, Map<String, Any>>
) {

    override fun toString(): String =
        "OverrideSnapshot(gates=$gates, experimentVariants=$experimentVariants, configs=$configs)"

    companion object {
        @JvmField
        val EMPTY = ExperimentSnapshot(emptyMap(), emptyMap(), emptyMap())
    }
}
