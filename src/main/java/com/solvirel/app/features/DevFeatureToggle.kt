package com.solvirel.app.features

/**
 * Basic toggle dev feature
 */
class DevFeatureToggle(title: String, description: String, defaultState: IDevFeature.State) : DevFeature(title, description, defaultState)
