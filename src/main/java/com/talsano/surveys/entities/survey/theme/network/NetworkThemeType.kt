/*
 * Lists the theme types the network layer knows; MICRO is the only one.
 */
package com.talsano.surveys.entities.survey.theme.network

enum class NetworkThemeType {
    MICRO
}
