package unnamed

import com.google.gson.JsonObject
import android.os.Build
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.dp
import androidx.sqlite.SQLiteStatement
import com.google.common.base.Strings

// Kept out of the build: ComposeUtils' tab item composable, moved word for word out of
// unnamed/ComposeUtils.kt so that its helpers (the SQLite column lookups, findIdentity, ...) compile.
// Its callers (Marker4, ContentLambda5) are left out, and the design-system pieces it uses
// (LocalColors.tabColors, AppUtils.ioerror, the autoMirror modifier, CommonUtils2, ThemeText) are in
// no file; it comes back with them.
class ComposeUtilsComposables {
    companion object {
        /**
         * Renders a single checkable item.
         *
         *  @param modifier modifier for this composable
         *  @param tabProperties the properties of this tab. These are used to set the icon and title, if set
         *  @param active whether this composable is the selected one
         *  @param bouncy whether this composable is enabled
         *  @param interactionSource not used; a remembered source takes its place
         *  @param onTap the action to be taken on tap of the element
         */
        @JvmStatic
        @Composable
        fun RenderCheckableItem(
            modifier: Modifier,
            tabProperties: TabProperties,
            active: Boolean,
            bouncy: Boolean,
            interactionSource: MutableInteractionSource,
            onTap: () -> Unit
        ) {
            // Pressed state is read from this remembered source, and the same source goes to nhg.b
            // below, so the colors follow this item's own presses.
            val itemInteractionSource = remember { MutableInteractionSource() }
            val pressed = itemInteractionSource.collectIsPressedAsState()

            val LocalColor: LocalColors = ThemeProvider.ThemeColorsLocal.current
            // Only bouncy and active are keys. Pressed reaches the colors only through
            // pressed.value, which is read inside the lambda.
            val colorAnimation = remember(bouncy, active) {
                derivedStateOf { LocalColor.tabColors(bouncy, active, pressed.value) }
            }

            val itemModifier = modifier.semantics(false) { selected = active }
                .background(colorAnimation.value.background, RectangleShape)

            // Null when the tab has no icon, so no icon slot is passed on.
            val iconContent: (@Composable () -> Unit)? = tabProperties.iconResId?.let { icon ->
                val iconRes = icon.toInt()
                val content: @Composable () -> Unit = {
                    AppUtils.ioerror(
                        icon = iconRes,
                        modifier = Modifier
                            .size(size = 12.dp)
                            .autoMirror(tabProperties),
                        tint = colorAnimation.value.content
                    )
                }
                content
            }

            Tab(
                active,
                onTap,
                itemModifier,
                bouncy,
                {
                    // The title renders only when showTitle is set and a title exists. Otherwise
                    // this slot draws nothing.
                    if (tabProperties.showTitle) {
                        tabProperties.title?.let { title ->
                            CommonUtils2(
                                text = title,
                                color = colorAnimation.value.content,
                                modifier = Modifier
                                    .padding(horizontal = 2.dp)
                                    .autoMirror(tabProperties),
                                style = ThemeProvider.ThemeText.LabelSmall
                            )
                        }
                    }
                },
                iconContent,
                colorAnimation.value.content,
                colorAnimation.value.content,
                itemInteractionSource
            )
        }
    }
}
