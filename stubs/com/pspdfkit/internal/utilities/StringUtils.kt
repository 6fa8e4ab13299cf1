// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal string lookup.
package com.pspdfkit.internal.utilities

import android.content.Context
import androidx.annotation.StringRes

object StringUtils {
    @JvmStatic
    fun getString(context: Context, @StringRes id: Int): String = context.getString(id)
}
