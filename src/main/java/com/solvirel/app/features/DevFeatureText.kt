package com.solvirel.app.features

import androidx.fragment.app.FragmentActivity

/**
 * Feature that improves the action feature with an input with text option not trigger automatically when changed,
 * but identify which button is pressed.
 */
class DevFeatureText(
    title: String,
    description: String,
    defaultState: IDevFeature.State,
    val textHint: String,
    val actionName: String
) : DevFeature(title, description, defaultState) {

    /**
     * see [DevFeatureAction.actionListener]
     */
    var actionListener: ActionListener = object : ActionListener {
        // Does nothing until DevFeatureManager.create replaces it with a wrapper around the
        // configured listener.
        override fun onActionTriggered(activity: FragmentActivity, inputText: String) {
            // Default de-activated
        }
    }

    interface ActionListener {
        /**
         * see [DevFeatureAction.ActionListener.onActionTriggered]
         */
        fun onActionTriggered(activity: FragmentActivity, inputText: String)
    }
}
