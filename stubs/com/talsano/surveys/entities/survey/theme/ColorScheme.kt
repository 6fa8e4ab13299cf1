// Stand-in for the Talsano survey SDK's ColorScheme (the SDK is not in the tree and not served): the survey's
// colours as ARGB ints, built from the wire NetworkColorScheme; ClassicColorScheme passes its own colours.
// Only the members the callers use.
package com.talsano.surveys.entities.survey.theme

open class ColorScheme(
    val question: Int,
    val answer: Int,
    val button: Int,
    val background: Int,
    val progressBar: Int,
)
