package unnamed

/**
 * Properties of an icon button.
 */
data class IconButtonProperties(
    val buttonType: IconButtonType,
    val icon: Int,
    val activeIcon: Int? = null,
    val iconDescription: String? = null,
    val isEnabled: Boolean = true,
    val isActive: Boolean = false
)
