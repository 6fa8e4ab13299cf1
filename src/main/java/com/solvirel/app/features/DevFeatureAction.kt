/*
 * A developer feature that holds a replaceable callback taking a FragmentActivity. The default
 * listener has an empty body, so triggering it before one is assigned has no effect.
 */
package com.solvirel.app.features

import androidx.fragment.app.FragmentActivity

class DevFeatureAction(title: String, description: String, defaultState: IDevFeature.State) :
    DevFeature(title, description, defaultState) {
    // Does nothing until a listener is set
    var actionListener: ActionListener = object : ActionListener {
        override fun onActionTriggered(activity: FragmentActivity) {
        }
    }

    interface ActionListener {
        fun onActionTriggered(activity: FragmentActivity)
    }
}
