// Stand-in for the Talsano survey SDK's SelectionDrawableFactory (the SDK is not in the tree and not served): the
// drawables of a micro survey's check boxes and radio buttons in the survey's answer colour: a round ripple at the
// pressed opacity behind the control and the control's button drawable tinted with the answer colour.
package drawables

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import androidx.core.content.ContextCompat
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme
import unnamed.AppUtils3

object SelectionDrawableFactory {

    fun createRipple(colorScheme: ColorScheme): Drawable {
        val pressedColor = AppUtils3.withAlpha(colorScheme.answer, MicroColorControlOpacity.Pressed.opacityValue)
        val mask = GradientDrawable().apply { shape = GradientDrawable.OVAL }
        return RippleDrawable(ColorStateList.valueOf(pressedColor), null, mask)
    }

    fun createButtonDrawable(context: Context, colorScheme: ColorScheme, type: MicroTalsanoSelectionType): Drawable? =
        ContextCompat.getDrawable(context, type.getDrawableRes())?.mutate()?.apply {
            colorFilter = PorterDuffColorFilter(colorScheme.answer, PorterDuff.Mode.SRC_ATOP)
        }
}
