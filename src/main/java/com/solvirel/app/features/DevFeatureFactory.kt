/*
 * Turns typed configuration records into developer-feature objects. A caller fills a FeatureConfig
 * subclass through the matching builder's chained setters, calls build, and passes the result to
 * create. create picks a private helper by the record's concrete type and casts the new feature to
 * the type the caller asks for. Each builder owns one config instance that its setters change in
 * place, so build returns that same object every time.
 */
package com.solvirel.app.features

class DevFeatureFactory : IDevFeatureFactory {

    /**
     * Helpers copy the shared title, description and defaultState plus any kind-specific fields
     * into the feature's constructor; a TextFeatureConfig with textHint "Enter id" and actionName
     * "Apply" yields DevFeatureText(title, description, defaultState, "Enter id", "Apply").
     */
    private fun createAction(config: FeatureConfig.ActionFeatureConfig): DevFeatureAction =
        with(config) {
            DevFeatureAction(title, description, defaultState)
        }

    private fun createChoice(config: FeatureConfig.ChoiceFeatureConfig): DevFeatureChoice =
        with(config) {
            DevFeatureChoice(title, description, defaultState, choices)
        }

    private fun createText(config: FeatureConfig.TextFeatureConfig): DevFeatureText =
        with(config) {
            DevFeatureText(title, description, defaultState, textHint, actionName)
        }

    private fun createToggle(config: FeatureConfig.ToggleFeatureConfig): DevFeatureToggle =
        with(config) {
            DevFeatureToggle(title, description, defaultState)
        }

    private fun createToggleWithText(config: FeatureConfig.ToggleWithTextFeatureConfig): DevFeatureToggleWithText =
        with(config) {
            DevFeatureToggleWithText(title, description, defaultState, textHint)
        }

    /**
     * The when is exhaustive over the sealed FeatureConfig, so a new subclass will not compile
     * until a branch is added here. The cast to T is unchecked: asking for a DevFeatureChoice from
     * a ToggleFeatureConfig fails with ClassCastException where the caller uses the result, not
     * inside this method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : IDevFeature> create(config: FeatureConfig): T = when (config) {
        is FeatureConfig.ToggleFeatureConfig -> createToggle(config)
        is FeatureConfig.ChoiceFeatureConfig -> createChoice(config)
        is FeatureConfig.ActionFeatureConfig -> createAction(config)
        is FeatureConfig.TextFeatureConfig -> createText(config)
        is FeatureConfig.ToggleWithTextFeatureConfig -> createToggleWithText(config)
    } as T

    class ActionFeatureConfigBuilder : FeatureConfigBuilder<FeatureConfig.ActionFeatureConfig>() {

        /**
         * Created once per builder with the record's defaults (empty title and description, state
         * Off) and reused by every setter and by build.
         */
        private val featureConfig = FeatureConfig.ActionFeatureConfig()

        /**
         * A missing listener is passed to handleException as an IllegalStateException; if that
         * call returns, the record is still returned through super.build().
         */
        override fun build(): FeatureConfig.ActionFeatureConfig = with(featureConfig) {
            if (actionListener == null) {
                handleException(IllegalStateException("actionListener should not be null"))
            }
            super.build()
        }

        override fun getFeatureConfig() = featureConfig

        /**
         * Each setter returns this builder through apply so calls can be chained before build.
         */
        fun setActionListener(actionListener: DevFeatureAction.ActionListener) = apply {
            featureConfig.actionListener = actionListener
        }
    }

    /**
     * No build check here, so a record with an empty choices list and no listener is returned as
     * is.
     */
    class ChoiceFeatureConfigBuilder : FeatureConfigBuilder<FeatureConfig.ChoiceFeatureConfig>() {

        private val featureConfig = FeatureConfig.ChoiceFeatureConfig()

        override fun getFeatureConfig() = featureConfig

        fun setChoiceChangeListener(listener: DevFeatureChoice.ChoiceChangeListener?) =
            apply { featureConfig.choiceChangeListener = listener }

        fun setChoices(choices: List<String>) = apply { featureConfig.choices = choices }
    }

    /**
     * Lets callers hold any builder and get a FeatureConfig from it without knowing the concrete
     * record type.
     */
    interface IFeatureConfigBuilder {
        fun build(): FeatureConfig
    }

    /**
     * All properties are var so builders can fill them after construction; onStateListenerOverride
     * is absent from every subclass constructor and can only be set afterward.
     */
    sealed class FeatureConfig(
        var title: String,
        var description: String,
        var defaultState: IDevFeature.State = IDevFeature.State.Off,
        var onStateListener: DevFeature.OnStateListener?,
        var onStateListenerOverride: Boolean = false
    ) {
        class ActionFeatureConfig(
            title: String = "",
            description: String = "",
            defaultState: IDevFeature.State = IDevFeature.State.Off,
            onStateListener: DevFeature.OnStateListener? = null,
            var actionListener: DevFeatureAction.ActionListener? = null
        ) : FeatureConfig(title, description, defaultState, onStateListener)

        class ChoiceFeatureConfig(
            title: String = "",
            description: String = "",
            defaultState: IDevFeature.State = IDevFeature.State.Off,
            onStateListener: DevFeature.OnStateListener? = null,
            var choices: List<String> = emptyList(),
            var choiceChangeListener: DevFeatureChoice.ChoiceChangeListener? = null
        ) : FeatureConfig(title, description, defaultState, onStateListener)

        class TextFeatureConfig(
            title: String = "",
            description: String = "",
            defaultState: IDevFeature.State = IDevFeature.State.Off,
            onStateListener: DevFeature.OnStateListener? = null,
            var actionListener: DevFeatureText.ActionListener? = null,
            var textHint: String = "",
            var actionName: String = ""
        ) : FeatureConfig(title, description, defaultState, onStateListener)

        class ToggleFeatureConfig(
            title: String = "",
            description: String = "",
            defaultState: IDevFeature.State = IDevFeature.State.Off,
            onStateListener: DevFeature.OnStateListener? = null
        ) : FeatureConfig(title, description, defaultState, onStateListener)

        class ToggleWithTextFeatureConfig(
            title: String = "",
            description: String = "",
            defaultState: IDevFeature.State = IDevFeature.State.Off,
            onStateListener: DevFeature.OnStateListener? = null,
            var textHint: String = "",
            var textChangeListener: DevFeatureToggleWithText.OnTextChange? = null
        ) : FeatureConfig(title, description, defaultState, onStateListener)
    }

    /**
     * Holds the shared setters; each subclass supplies its record through getFeatureConfig, and
     * this default build returns it without validation.
     */
    abstract class FeatureConfigBuilder<T : FeatureConfig> : IFeatureConfigBuilder {

        override fun build(): T = getFeatureConfig()

        abstract fun getFeatureConfig(): T

        /**
         * With setDefaultState(Off, On) the stored state is On; with setDefaultState(Off) or
         * setDefaultState(Off, null, On) it is Off.
         */
        fun setDefaultState(
            defaultState: IDevFeature.State,
            everandDefaultStateOverride: IDevFeature.State? = null,
            solvirelDefaultStateOverride: IDevFeature.State? = null
        ) = apply {
            // Only the Everand override is applied; the Solvirel override is ignored.
            val state = everandDefaultStateOverride ?: defaultState
            getFeatureConfig().defaultState = state
        }

        fun setDescription(description: String) = apply { getFeatureConfig().description = description }

        fun setOnStateListener(onStateListener: DevFeature.OnStateListener) = apply { getFeatureConfig().onStateListener = onStateListener }

        fun setOnStateListenerOverride(onStateListenerOverride: Boolean) = apply { getFeatureConfig().onStateListenerOverride = onStateListenerOverride }

        fun setTitle(title: String) = apply { getFeatureConfig().title = title }

    }

    class TextFeatureConfigBuilder : FeatureConfigBuilder<FeatureConfig.TextFeatureConfig>() {

        private val featureConfig = FeatureConfig.TextFeatureConfig()

        /**
         * Same check as the action builder, applied to the DevFeatureText.ActionListener.
         */
        override fun build(): FeatureConfig.TextFeatureConfig = with(featureConfig) {
            if (actionListener == null) {
                handleException(IllegalStateException("actionListener should not be null"))
            }
            super.build()
        }

        override fun getFeatureConfig() = featureConfig

        fun setActionListener(actionListener: DevFeatureText.ActionListener) = apply {
            featureConfig.actionListener = actionListener
        }

        /**
         * Name and hint are stored as given and stay empty strings when never set.
         */
        fun setActionName(name: String) = apply { featureConfig.actionName = name }

        fun setTextInputHint(hint: String) = apply { featureConfig.textHint = hint }
    }

    /**
     * Adds nothing beyond the shared title, description, state and listener setters.
     */
    class ToggleFeatureConfigBuilder : FeatureConfigBuilder<FeatureConfig.ToggleFeatureConfig>() {

        private val featureConfig = FeatureConfig.ToggleFeatureConfig()

        override fun getFeatureConfig() = featureConfig
    }

    class ToggleWithTextFeatureConfigBuilder : FeatureConfigBuilder<FeatureConfig.ToggleWithTextFeatureConfig>() {

        private val featureConfig = FeatureConfig.ToggleWithTextFeatureConfig()

        override fun getFeatureConfig() = featureConfig

        /**
         * The hint reaches DevFeatureToggleWithText through createToggleWithText.
         */
        fun setTextHint(hint: String) = apply { featureConfig.textHint = hint }
    }
}
