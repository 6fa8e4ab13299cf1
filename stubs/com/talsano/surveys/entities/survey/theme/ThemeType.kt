// Stand-in for the Talsano survey SDK's ThemeType (the SDK is not in the tree and not served): the kind of a
// survey theme; the wire NetworkThemeType maps to it. Only the members the callers use.
package com.talsano.surveys.entities.survey.theme

enum class ThemeType {
    MICRO
}
