// Stand-in for the Talsano survey SDK's MicroTalsanoSelectionType (the SDK is not in the tree and not served): the
// kind of selection control of a micro survey answer, with the button drawable it shows (AppCompat's check box and
// radio button). Only the members the callers use.
package com.talsano.surveys.entities.attributes

import androidx.annotation.DrawableRes

enum class MicroTalsanoSelectionType(@DrawableRes private val drawableRes: Int) {
    Checkbox(androidx.appcompat.R.drawable.abc_btn_check_material),
    Radio(androidx.appcompat.R.drawable.abc_btn_radio_material);

    @DrawableRes
    fun getDrawableRes(): Int = drawableRes
}
