/*
 * Lists the annotation kinds and converts them to and from lowercase API strings, using Locale.US
 * so case mapping never depends on the device locale.
 */
package com.solvirel.dataia.room.model

import java.util.Locale
import unnamed.Logger

enum class AnnotationType {
    BOOKMARK,
    HIGHLIGHT,
    PDF_HIGHLIGHT,
    NOTE,
    PDF_NOTE;

    fun toStringForApi() = name.lowercase(Locale.US)

    companion object {
        @JvmStatic
        fun fromApiString(apiString: String?): AnnotationType? {
            try {
                return apiString?.let { valueOf(apiString.uppercase(Locale.US)) }
            } catch (expcetion: IllegalArgumentException) {
                // Logged only for a non-null string with no matching constant; null input returns
                // null silently.
                Logger.logFatalMessage("type not defined for $apiString")
            }
            return null
        }
    }
}
