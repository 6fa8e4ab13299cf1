package com.talsano.surveys.entities.survey.theme

import com.squareup.moshi.Json
import com.talsano.surveys.infrastructure.serialization.HexColor
import com.talsano.surveys.infrastructure.serialization.NullableHexColor

/**
 * Each color is an ARGB int read from a hex string by its qualifier's adapter. Only overlay uses
 * the nullable qualifier.
 */
data class ClassicColorScheme(
    @HexColor
    @Json(name = "bg_primary") val backgroundPrimary: Int,
    @HexColor
    @Json(name = "bg_secondary") val backgroundSecondary: Int,
    @HexColor
    @Json(name = "accent") val accent: Int,
    @HexColor
    @Json(name = "text_primary") val textPrimary: Int,
    @HexColor
    @Json(name = "text_secondary") val textSecondary: Int,
    @HexColor
    @Json(name = "text_accent") val textAccent: Int,
    @NullableHexColor
    @Json(name = "overlay") val overlay: Int?
) : ColorScheme(
    // The classic scheme's own colours: questions in the primary text colour, answers in the
    // secondary one, buttons and the progress bar in the accent, on the primary background.
    question = textPrimary,
    answer = textSecondary,
    button = accent,
    background = backgroundPrimary,
    progressBar = accent,
) {

    /**
     * Colors print as decimal ARGB ints, not hex. Opaque white shows as -1.
     */
    override fun toString(): String =
        "ClassicColorScheme{backgroundPrimary=$backgroundPrimary, backgroundSecondary=$backgroundSecondary, " +
            "accent=$accent, textPrimary=$textPrimary, textSecondary=$textSecondary, " +
            "textAccent=$textAccent, overlay=$overlay}"
}
