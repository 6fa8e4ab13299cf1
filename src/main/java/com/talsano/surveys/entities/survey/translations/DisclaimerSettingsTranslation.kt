/*
 * Holds translated disclaimer texts: title, description and checkbox label, each possibly null.
 */
package com.talsano.surveys.entities.survey.translations

data class DisclaimerSettingsTranslation(
    val title: String?,
    val description: String?,
    val checkboxLabel: String?,
)
