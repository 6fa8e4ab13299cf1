package com.talsano.surveys.entities.models

/**
 * One answer on the 0 to 10 NPS scale; [value] is the number shown on its cell. Zero and Ten are
 * the ends that carry the left and right texts (SurveyAnswerAdapter.formatNpsLabel).
 */
enum class TalsanoNpsAnswerOption(val value: Int) {
    Zero(0),
    One(1),
    Two(2),
    Three(3),
    Four(4),
    Five(5),
    Six(6),
    Seven(7),
    Eight(8),
    Nine(9),
    Ten(10),
}
