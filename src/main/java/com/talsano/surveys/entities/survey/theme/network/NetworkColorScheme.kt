/*
 * Decodes a five-colour scheme from JSON, turning each colour field into an Int through
 * ColorSerializer, then copies it unchanged into the domain ColorScheme.
 */
package com.talsano.surveys.entities.survey.theme.network

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.serialization.ColorSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only progressBar is renamed, to the key progress_bar, while the other four keys match their
 * property names; all five properties are non-null Ints.
 */
@Serializable
internal data class NetworkColorScheme(
    @Serializable(with = ColorSerializer::class) val question: Int,
    @Serializable(with = ColorSerializer::class) val answer: Int,
    @Serializable(with = ColorSerializer::class) val button: Int,
    @Serializable(with = ColorSerializer::class) val background: Int,
    @SerialName("progress_bar") @Serializable(with = ColorSerializer::class) val progressBar: Int,
)

/**
 * Copies fields by name with no conversion, so each colour Int is exactly what ColorSerializer
 * produced.
 */
internal fun NetworkColorScheme.toDomainModel(): ColorScheme = ColorScheme(
    question = question,
    answer = answer,
    button = button,
    background = background,
    progressBar = progressBar,
)
