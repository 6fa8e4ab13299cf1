/*
 * Builds dev features through the injected factory and ties each one to SharedPreferences and the
 * EventBus. create gets a feature from the factory, attaches a shared build provider and reset
 * listener, and swaps the caller's listeners for wrappers made by the companion extension
 * functions. The wrappers store enabled state, chosen option and toggle text under keys made of a
 * prefix plus the feature title. Enabled and choice changes post a DevFeatureChangedEvent before
 * the caller's listener, if any, is called. Reads use the same keys, so stored values outlive the
 * feature objects.
 */
package com.solvirel.app.features

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import com.solvirel.app.build.BuildConfig
import org.greenrobot.eventbus.EventBus

/**
 * Class built to manage the DevFeatures objects in the app,
 * This class helps in instantiate the editing already existent properties of the features.
 */
class DevFeatureManager(
    val sharedPreferences: SharedPreferences,
    val eventBus: EventBus,
    val factory: IDevFeatureFactory
) {

    companion object {
        /**
         * Each prefix is joined with the feature title to form a preference key, so the enabled
         * state, choice and text of one feature sit under three separate keys.
         */
        private const val DEV_FEATURE_ENABLED_PREFIX = "DEV_FEATURE_ENABLED_"
        private const val DEV_FEATURE_CHOICE_PREFIX = "DEV_FEATURE_CHOICE_"
        private const val DEV_FEATURE_TEXT_PREFIX = "DEV_FEATURE_TEXT_"

        /**
         * Wraps the given listener, delegating the triggered action to it.
         */
        private fun DevFeatureManager.applyDefaultTextActionListener(actionListener: DevFeatureText.ActionListener) =
            object : DevFeatureText.ActionListener {
                override fun onActionTriggered(activity: FragmentActivity, inputText: String) {
                    actionListener.onActionTriggered(activity, inputText)
                }
            }

        /**
         * Wraps the given listener, delegating the triggered action to it.
         */
        private fun DevFeatureManager.applyDefaultActionChangeListener(actionListener: DevFeatureAction.ActionListener) =
            object : DevFeatureAction.ActionListener {
                override fun onActionTriggered(activity: FragmentActivity) {
                    actionListener.onActionTriggered(activity)
                }
            }

        /**
         * Wraps the given listener so that the selected choice is persisted in the shared preferences.
         */
        private fun DevFeatureManager.applyDefaultChoiceChangeListener(
            feature: DevFeatureChoice,
            listener: DevFeatureChoice.ChoiceChangeListener?
        ) = object : DevFeatureChoice.ChoiceChangeListener {

            // Needs choices to be non-empty; this first entry is the fallback when nothing usable
            // is stored or supplied.
            override fun defaultChoice(): String = feature.choices[0]

            override fun onChanged(choice: String) {
                // Written before the event is posted so subscribers that read the preference see
                // the new choice.
                sharedPreferences.edit {
                    putString(choicePrefsKey(feature), choice)
                }
                eventBus.post(DevFeatureChangedEvent(feature))
                listener?.onChanged(choice)
            }

            override fun onGetChoice(): String {
                // The caller's default is used only when it is non-empty, else the first choice;
                // e.g. choices ["A","B"], no listener and nothing stored gives "A".
                val default = listener?.defaultChoice()?.takeIf { it.isNotEmpty() } ?: defaultChoice()
                val storedChoice = sharedPreferences.getString(choicePrefsKey(feature), default)!!
                // A non-empty answer from the caller's listener wins over anything stored.
                if (listener?.onGetChoice().isNullOrEmpty().not()) {
                    return listener!!.onGetChoice()
                }
                // A stored value that is no longer among the choices falls back to the default;
                // stored "C" with choices ["A","B"] returns the default.
                return if (feature.choices.indexOf(storedChoice) < 0) {
                    default
                } else {
                    storedChoice
                }
            }

        }

        /**
         * Wraps the given listener so that the text is persisted in the shared preferences.
         */
        private fun DevFeatureManager.applyDefaultToggleWithTextChangeListener(
            toggle: DevFeatureToggleWithText,
            listener: DevFeatureToggleWithText.OnTextChange?
        ) = object : DevFeatureToggleWithText.OnTextChange {

            override fun onTextChange(newText: String) {
                sharedPreferences.edit {
                    putString(textPrefsKey(toggle), newText)
                }
                listener?.onTextChange(newText)
            }

            override fun getText(): String {
                // Returns empty text when nothing has been stored under this toggle's key.
                return sharedPreferences.getString(textPrefsKey(toggle), "")!!
            }
        }

        /**
         * Wraps the given listener so that the enabled state is persisted in the shared preferences.
         */
        private fun DevFeatureManager.applyDefaultOnStateListener(listener: DevFeature.OnStateListener?) =
            object : DevFeature.OnStateListener {
                override fun isOn(feature: IDevFeature): Boolean {
                    // Stored value, falling back to isOnByDefault; the cast fails for any
                    // IDevFeature that is not a DevFeature.
                    val defaultState = sharedPreferences.getBoolean(
                        enabledPrefsKey(feature),
                        (feature as DevFeature).isOnByDefault
                    )
                    // With the override set, the caller's listener decides and the stored value is
                    // used only when there is no listener; without it, a feature whose
                    // defaultState is Release reports on whatever is stored.
                    return if (feature.onStateListenerOverride) {
                        listener?.isOn(feature) ?: defaultState
                    } else {
                        (feature.defaultState == IDevFeature.State.Release) || defaultState!!
                    }
                }

                override fun onChanged(feature: IDevFeature, isOn: Boolean) {
                    sharedPreferences.edit {
                        putBoolean(enabledPrefsKey(feature), isOn)
                    }
                    eventBus.post(DevFeatureChangedEvent(feature))
                    listener?.onChanged(feature, isOn)
                }
            }
    }

    private val buildProvider = object : DevFeature.BuildProvider {
        // Picks the BuildType whose toString equals the build type from BuildConfig, or null when
        // none matches.
        override fun getCurrentBuildType(): IDevFeature.BuildType? = IDevFeature.BuildType.entries.find {
            BuildConfig.getBuildType() == it.toString()
        }
    }

    /**
     * Removes the stored enabled state, and for choice features the stored choice, so the next
     * read falls back to defaults; stored toggle text is left in place.
     */
    private val resetListener = object : DevFeature.ResetListener {
        override fun onReset(feature: IDevFeature) {
            sharedPreferences.edit {
                remove(enabledPrefsKey(feature))
            }
            if (feature is DevFeatureChoice) {
                sharedPreferences.edit {
                    remove(choicePrefsKey(feature))
                }
            }
        }
    }

    /**
     * These lambdas bind the companion extension functions to this manager, so every wrapper reads
     * and writes this instance's sharedPreferences and eventBus.
     */
    private val defaultOnStateListener = { listener: DevFeature.OnStateListener? ->
        applyDefaultOnStateListener(listener)
    }
    private val defaultActionChangeListener = { actionListener: DevFeatureAction.ActionListener ->
        applyDefaultActionChangeListener(actionListener)
    }
    private val defaultTextActionListener = { actionListener: DevFeatureText.ActionListener ->
        applyDefaultTextActionListener(actionListener)
    }
    private val defaultChoiceChangeListener = { feature: DevFeatureChoice, listener: DevFeatureChoice.ChoiceChangeListener? ->
        applyDefaultChoiceChangeListener(feature, listener)
    }
    private val defaultToggleWithTextTextChangeListener = { toggle: DevFeatureToggleWithText, listener: DevFeatureToggleWithText.OnTextChange? ->
        applyDefaultToggleWithTextChangeListener(toggle, listener)
    }

    /**
     * The key depends only on the title, e.g. title "Logs" gives "DEV_FEATURE_ENABLED_Logs"; two
     * features with the same title share stored state.
     */
    private fun enabledPrefsKey(feature: IDevFeature) =
        "${DEV_FEATURE_ENABLED_PREFIX}${feature.title}"

    private fun choicePrefsKey(feature: IDevFeature) =
        "${DEV_FEATURE_CHOICE_PREFIX}${feature.title}"

    private fun textPrefsKey(feature: IDevFeature) = "${DEV_FEATURE_TEXT_PREFIX}${feature.title}"

    /**
     * Creates dev features and adds the override pattern for the listeners.
     */
    fun <T : DevFeature> create(config: DevFeatureFactory.FeatureConfig): T {
        val feature: DevFeature = factory.create(config)
        feature.buildProvider = buildProvider
        feature.resetListener = resetListener
        feature.onStateListenerOverride = config.onStateListenerOverride
        // Wrapped even when the config has no listener, so every feature's enabled state is
        // persisted.
        feature.onStateListener = defaultOnStateListener(config.onStateListener)
        if (feature is DevFeatureAction) {
            // The config must be an ActionFeatureConfig with a non-null actionListener, otherwise
            // the cast or !! throws.
            feature.actionListener = defaultActionChangeListener(
                (config as DevFeatureFactory.FeatureConfig.ActionFeatureConfig).actionListener!!
            )
        } else if (feature is DevFeatureText) {
            feature.actionListener = defaultTextActionListener(
                (config as DevFeatureFactory.FeatureConfig.TextFeatureConfig).actionListener!!
            )
        } else if (feature is DevFeatureChoice) {
            // A safe cast here: a config of another type leaves the wrapper without a caller
            // listener instead of throwing.
            feature.choiceChangeListener = defaultChoiceChangeListener(
                feature,
                (config as? DevFeatureFactory.FeatureConfig.ChoiceFeatureConfig)?.choiceChangeListener
            )
        } else if (feature is DevFeatureToggleWithText) {
            feature.textChangeListener = defaultToggleWithTextTextChangeListener(
                feature,
                (config as DevFeatureFactory.FeatureConfig.ToggleWithTextFeatureConfig).textChangeListener
            )
        }
        // Unchecked cast; a T that does not match the factory's result fails where the caller uses
        // the value.
        return feature as T
    }
}
