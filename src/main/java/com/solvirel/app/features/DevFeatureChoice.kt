/*
 * Adds a string choice to a feature, held entirely by the choice listener: reads ask the listener,
 * writes notify it only on change, and without a listener the choice reads as empty.
 */
package com.solvirel.app.features

class DevFeatureChoice(
        title: String,
        description: String,
        defaultState: IDevFeature.State,
        val choices: List<String>) : DevFeature(title, description, defaultState) {

    var choiceChangeListener: ChoiceChangeListener? = null

    interface ChoiceChangeListener {
        fun onChanged(choice: String) {}
        fun onGetChoice(): String {
            return ""
        }

        fun defaultChoice(): String {
            return ""
        }
    }

    var choice: String
        get() {
            return choiceChangeListener?.onGetChoice() ?: ""
        }
        set(newChoice) {
            if (newChoice != choice) {
                choiceChangeListener?.onChanged(newChoice)
            }
        }

    override fun reset() {
        val oldChoice = choice
        super.reset()
        val newChoice = choice
        // If resetting changed what the listener reports, the choice listener is notified with the
        // new value.
        if (oldChoice != newChoice) {
            choiceChangeListener?.onChanged(newChoice)
        }
    }

    override fun toString(): String {
        return "${super.toString()}{choice=$choice}"
    }

}
