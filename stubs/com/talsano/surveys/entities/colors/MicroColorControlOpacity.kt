// Stand-in for the Talsano survey SDK's MicroColorControlOpacity (the SDK is not in the tree and not served): the
// opacity, from 0 to 1, that the micro survey screens give the answer colour on each control. Only the members the
// callers use.
package com.talsano.surveys.entities.colors

enum class MicroColorControlOpacity(val opacityValue: Float) {
    AnswerBackground(0.1f),
    DatePickerOverlay(0.15f),
    Pressed(0.2f),
    ShapeNotSelected(0.3f),
    ShapeSelected(1f),
    SurveyBackgroundDim(0.6f),
}
