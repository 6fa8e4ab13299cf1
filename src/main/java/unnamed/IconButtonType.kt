package unnamed

/**
 * Kind of an icon button, which picks its colours; DEFAULT is the plain button.
 */
enum class IconButtonType {
    DEFAULT
}
