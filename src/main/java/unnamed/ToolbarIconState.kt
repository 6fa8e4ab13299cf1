/*
 * Toolbar button state that shows an icon, with a color scheme, an optional badge and content
 * description, and enabled and visible flags. Value equality lets unchanged states be recognized.
 */
package unnamed

import android.graphics.drawable.Drawable

class ToolbarIconState(
    val icon: Drawable,
    override val stateKind: ToolbarButtonStateKind,
    val colorScheme: ToolbarButtonColorScheme,
    val badge: BadgeDrawable?,
    val contentDescription: String?,
    val enabled: Boolean,
    val isVisible: Boolean
) : ToolbarButtonState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Drawable does not override equals, so two states match only when they share the same
        // icon instance, even if the images look the same.
        if (other !is ToolbarIconState) return false
        return icon == other.icon && stateKind == other.stateKind && colorScheme == other.colorScheme &&
            badge == other.badge && contentDescription == other.contentDescription &&
            enabled == other.enabled && isVisible == other.isVisible
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + stateKind.hashCode()
        result = 31 * result + colorScheme.hashCode()
        // A null badge or content description adds 0, so two states that both lack them hash the
        // same.
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + isVisible.hashCode()
        return result
    }
}
