/*
 * Builds a feature of the caller's chosen type from a feature config.
 */
package com.solvirel.app.features

interface IDevFeatureFactory {

    fun <T : IDevFeature> create(config: DevFeatureFactory.FeatureConfig): T
}
