package unnamed

/**
 * The state of a design-system label (UserMapper.renderLabel), by ordinal: a disabled label shows
 * primary text and takes no click; an enabled one shows accent text; a selected one shows primary
 * text inside the 2 dp accent border.
 */
enum class LabelState {
    DISABLED,
    ENABLED,
    SELECTED
}
