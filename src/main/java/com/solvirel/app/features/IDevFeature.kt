/*
 * Describes a dev feature's text, its on and visible flags and reset, plus the build types and the
 * states that say which builds a feature applies to. A State covers its own build types and the
 * direct build types of each state in its overrideStates.
 */
package com.solvirel.app.features

interface IDevFeature {

    val title: String
    val description: String

    val defaultState: State

    val isModifiable: Boolean
    val isOn: Boolean
    fun setOn(on: Boolean)
    val isVisible: Boolean
    fun setVisible(visible: Boolean)

    fun reset()

    enum class BuildType {
        debug,
        debuggbp,
        qa,
        qagbp,
        alpha,
        beta,
        internal,
        release
    }

    sealed class State(
        val buildTypes: List<BuildType>,
        val overrideStates: List<State>,
    ) {

        /**
         * Overrides are read one level deep, so each state lists every lower state itself.
         * Example: Qa.includes(debug) is true through Debug, Qa.includes(alpha) is false, Release
         * includes all eight types, Off includes none, and null matches nothing.
         */
        fun includes(buildType: BuildType?) =
            // Included as an implicit build type?
            buildType in buildTypes

                    // Included as an explicit build type?
                    || overrideStates.any { buildType in it.buildTypes }

        data object Off : State(
            listOf(),
            listOf(),
        )

        data object Debug : State(
            listOf(
                BuildType.debug,
                BuildType.debuggbp,
            ),
            listOf(Off),
        )

        data object Qa : State(
            listOf(
                BuildType.qa,
                BuildType.qagbp,
            ),
            listOf(Debug, Off),
        )

        data object Alpha : State(
            listOf(
                BuildType.alpha,
            ),
            listOf(Qa, Debug, Off),
        )

        data object Beta : State(
            listOf(
                BuildType.beta,
            ),
            listOf(Alpha, Qa, Debug, Off),
        )

        data object Internal : State(
            listOf(
                BuildType.internal,
            ),
            listOf(Beta, Alpha, Qa, Debug, Off),
        )

        data object Release : State(
            listOf(
                BuildType.release,
            ),
            listOf(Internal, Beta, Alpha, Qa, Debug, Off),
        )
    }
}
