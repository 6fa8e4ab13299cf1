/*
 * A data class wrapping one developer feature, so its equality and hash follow that feature's own.
 */
package com.solvirel.app.features

data class DevFeatureChangedEvent(val devFeature: IDevFeature)
