/*
 * Adds a text value to a toggle feature, kept only by way of textChangeListener. The default
 * listener stores nothing and reports empty text; DevFeatureManager.create replaces it with a
 * wrapper that keeps the text in SharedPreferences.
 */
package com.solvirel.app.features

/**
 * Basic toggle dev feature improved with a text input option
 */
class DevFeatureToggleWithText(title: String, description: String, defaultState: IDevFeature.State, val textHint: String) : DevFeature(title, description, defaultState) {

    /**
     * see [DevFeatureChoice.choiceChangeListener]
     */
    var textChangeListener: OnTextChange = object : OnTextChange {

        override fun onTextChange(newText: String) {
            // Default de-activated
        }
    }

    /**
     * Not held in the feature: each get and set goes to whichever textChangeListener is currently
     * assigned.
     */
    var inputText: String
        get() {
            return textChangeListener.getText()
        }
        set(newText) {
            textChangeListener.onTextChange(newText)
        }

    interface OnTextChange {
        /**
         * see [DevFeatureChoice.ChoiceChangeListener.onChanged]
         */
        fun onTextChange(newText: String)

        /**
         * see [DevFeatureChoice.ChoiceChangeListener.onGetChoice]
         */
        fun getText(): String {
            return ""
        }
    }
}
