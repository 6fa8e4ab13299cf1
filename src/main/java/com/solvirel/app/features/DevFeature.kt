/*
 * Resolves a developer feature's on/off state in layers: a temporary override first, then the
 * state listener, then the default state matched against the build provider's build type. Only the
 * override and the visibility flag are stored here; changes and resets are handed to the
 * listeners.
 */
package com.solvirel.app.features

import java.util.Locale

open class DevFeature(override val title: String,
                      override val description: String,
                      override val defaultState: IDevFeature.State) : IDevFeature {
    /**
     * Features whose default state is Release report as not modifiable.
     */
    override val isModifiable: Boolean get() = defaultState != IDevFeature.State.Release

    private var onTemporary: Boolean? = null

    var buildProvider: BuildProvider? = null

    interface BuildProvider {
        fun getCurrentBuildType(): IDevFeature.BuildType?
    }

    var resetListener: ResetListener? = null

    interface ResetListener {
        fun onReset(feature: IDevFeature)
    }

    var onStateListener: OnStateListener? = null
    var onStateListenerOverride: Boolean = false

    interface OnStateListener {
        fun isOn(feature: IDevFeature): Boolean {
            return false
        }

        fun onChanged(feature: IDevFeature, isOn: Boolean) {}
    }

    override fun setOn(on: Boolean) {
        // Nothing is stored here, so without a listener this call has no effect. The comparison
        // uses the resolved value, temporary override included.
        if (isOn != on) {
            onStateListener?.onChanged(this, on)
        }
    }

    override val isOn: Boolean
        get() {
            return onTemporary ?: (onStateListener?.isOn(this) ?: isOnByDefault)
        }

    override fun reset() {
        val oldOn = isOn
        resetListener?.onReset(this)
        // This comparison runs before the override is cleared, so a non-null temporary value hides
        // any change and no notification fires.
        if (oldOn != isOn) onStateListener?.onChanged(this, isOn)
        onTemporary = null
    }

    private var visible: Boolean = true
    override val isVisible: Boolean
        get() {
            return visible
        }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    val isOnByDefault: Boolean
        get() = defaultState.includes(buildProvider?.getCurrentBuildType())

    fun isOnTemporary(): Boolean? {
        return onTemporary
    }

    fun setOnTemporary(isOnTemporary: Boolean?) {
        onTemporary = isOnTemporary
    }

    override fun toString(): String {
        return title.uppercase(Locale.ROOT)
    }

}
