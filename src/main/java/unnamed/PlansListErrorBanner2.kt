/*
 * Describes an error banner row: text, an optional drawable resource icon and a background color.
 */
package unnamed

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class PlansErrorBannerItem(
        val text: CharSequence,
        @DrawableRes val icon: Int?,
        @ColorInt val backgroundColor: Int
): FaqItemBase()
