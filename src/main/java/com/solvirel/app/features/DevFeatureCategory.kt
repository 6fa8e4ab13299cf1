/*
 * A titled group of developer features whose reset calls each feature's own reset.
 */
package com.solvirel.app.features

import java.io.Serializable

data class DevFeatureCategory(
    val title: String,
    val features: List<IDevFeature>
) : Serializable {
    fun reset() {
        features.forEach { it.reset() }
    }
}
