/*
 * Read-only button description: a required type, an optional label, optional drawable icon ids,
 * and enabled, loading and destructive flags.
 */
package unnamed

import androidx.annotation.DrawableRes

data class ButtonProperties(
    val text: String? = null,
    val buttonType: ButtonType,
    @DrawableRes val leadingIcon: Int? = null,
    @DrawableRes val trailingIcon: Int? = null,
    val isEnabled: Boolean = true,
    val isLoading: Boolean = false,
    val isDestructive: Boolean = false,
)
