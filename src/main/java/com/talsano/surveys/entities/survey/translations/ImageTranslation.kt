/*
 * Holds a translated image description, which may be null.
 */
package com.talsano.surveys.entities.survey.translations

data class ImageTranslation(
    val description: String?,
)
