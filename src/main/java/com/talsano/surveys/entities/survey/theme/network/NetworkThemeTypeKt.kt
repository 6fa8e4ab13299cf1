/*
 * Maps a network theme type to its domain ThemeType; the exhaustive when needs a branch for each
 * constant.
 */
@file:JvmName("NetworkThemeTypeKt")

package com.talsano.surveys.entities.survey.theme.network

import com.talsano.surveys.entities.survey.theme.ThemeType

fun NetworkThemeType.toDomainModel(): ThemeType =
    when (this) {
        NetworkThemeType.MICRO -> ThemeType.MICRO
    }
