package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.solvirel.app.reader0.R

/**
 * The dialog the gallery's dialogs preview shows: [data] is the dialog and [isVisible] whether it
 * is up. The three samples are a call-to-action dialog with an icon and two actions, a text dialog
 * without icon with two actions, and a call-to-action dialog with an icon and a single action; each
 * has the title "Dialog Title", 15 placeholder words as its body and is closed by dismissing it.
 */
internal class DialogState {
    lateinit var data: MutableState<DialogData>
    lateinit var isVisible: MutableState<Boolean>

    fun showDialog(dialog: DialogData) {
        data.value = dialog
        isVisible.value = true
    }

    fun hideDialog() {
        isVisible.value = false
    }

    fun showWithIcon() = showDialog(
        DialogData(
            onDismissRequest = ::hideDialog,
            iconResId = R.drawable.star_filled_32,
            titleText = "Dialog Title",
            bodyText = SampleData.words(15),
            actionButtonType = CallToActionType.CTA,
            actionButtonData = DialogActionButtonData(DialogActionItem("Action1") {}, DialogActionItem("Action2") {}),
        )
    )

    fun showWithoutIcon() = showDialog(
        DialogData(
            onDismissRequest = ::hideDialog,
            titleText = "Dialog Title",
            bodyText = SampleData.words(15),
            actionButtonType = CallToActionType.TEXT,
            actionButtonData = DialogActionButtonData(DialogActionItem("Action1") {}, DialogActionItem("Action2") {}),
        )
    )

    fun showSingleAction() = showDialog(
        DialogData(
            onDismissRequest = ::hideDialog,
            iconResId = R.drawable.star_filled_32,
            titleText = "Dialog Title",
            bodyText = SampleData.words(15),
            actionButtonType = CallToActionType.CTA,
            actionButtonData = DialogActionButtonData(DialogActionItem("Action1") {}),
        )
    )
}

/**
 * The design system's dialog for [data]: a window of the dialog width with the icon (when given),
 * the title, the body and the action buttons (call-to-action buttons, or text buttons for
 * [CallToActionType.TEXT]); a destructive dialog's title is in the error color.
 */
@Composable
internal fun AppDialog(data: DialogData) {
    val properties = DialogProperties(
        dismissOnBackPress = data.properties.showHeader,
        dismissOnClickOutside = data.properties.showFooter,
        securePolicy = data.properties.mode,
    )
    Dialog(onDismissRequest = data.onDismissRequest, properties = properties) {
        val colors = LocalAppColors.current
        Column(
            Modifier.width(dimensionResource(R.dimen.dialog_width))
                .clip(LocalAppShapes.current.large)
                .background(colors.surface)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
        ) {
            data.iconResId?.let { Icon(painterResource(it), contentDescription = data.iconDescription, tint = Color.Unspecified) }
            Text(
                data.titleText,
                style = LocalAppTypography.current.headlineSmall,
                color = if (data.isDestructive) colors.error else colors.onSurface,
            )
            Text(data.bodyText, style = LocalAppTypography.current.bodyMedium, color = colors.onSurfaceVariant)
            Row(horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.small)) {
                val actions = data.actionButtonData
                if (data.actionButtonType == CallToActionType.TEXT) {
                    actions.secondaryAction?.let { TextActionButton(config = ButtonProperties(it.text, ButtonType.Text), onClick = it.onClick) }
                    TextActionButton(config = ButtonProperties(actions.primaryAction.text, ButtonType.Text), onClick = actions.primaryAction.onClick)
                } else {
                    actions.secondaryAction?.let { OutlineActionButton(config = ButtonProperties(it.text, ButtonType.OutlineSmall), onClick = it.onClick) }
                    FilledActionButton(
                        config = ButtonProperties(actions.primaryAction.text, ButtonType.FilledSmall, isDestructive = data.isDestructive),
                        onClick = actions.primaryAction.onClick,
                    )
                }
            }
        }
    }
}
