/*
 * Reports a feature as on exactly when its remote entity says it is enabled.
 */
package com.solvirel.app.features

import unnamed.RemoteEntityName

class RemoteFeatureOnStateListener(
    private val remoteEntityName: RemoteEntityName
) : DevFeature.OnStateListener {

    override fun isOn(feature: IDevFeature) = remoteEntityName.isEnabled()
}
